/*
 * Decides how a back interstitial is shown. showWithInterval lets only some calls through, using a
 * stored counter, and then either shows a preloaded Facebook ad or passes the job to
 * showInterstitial. showInterstitial hands the job to another manager chosen by config numbers,
 * requests a Facebook ad on the spot behind a waiting dialog, or reports the close at once.
 * loadInterstitial preloads the next ad into the static interstitialAd field, and the loading flag
 * limits it to one request at a time while AdLoadingSwitch is on. Several paths report closing
 * only through the static pendingCallback, so showWithInterval must set it first.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import app.ads2.BackInterstitialManager;
import app.ads.BackInterstitialAds;
import config.ConfigHolder;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

public final class InterstitialAds {
    /**
     * Cleared on a load error, on dismissal of the preloaded ad, or when no request is made. A
     * successful load leaves it set, so no further preload starts while an ad waits in
     * interstitialAd.
     */
    public boolean loading = false;
    /**
     * Shared preloaded ad. It is filled by the preload listener's onAdLoaded and emptied on error
     * and as soon as it is displayed, so one ad object is shown at most once.
     */
    public static InterstitialAd interstitialAd;

    public static InterstitialAds instance;

    /**
     * Set by the latest showWithInterval call. The preload listener and InterstitialLoadListener
     * read it on dismissal or error instead of getting a callback of their own.
     */
    public static AdClosedCallback pendingCallback = null;

    public static InterstitialAds getInstance() {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }


    public void showInterstitial(Activity activity, AdClosedCallback callback) {
        // The values 0, 2 and 3 each pick another back interstitial manager. loadInterstitial
        // still preloads a Facebook ad for later calls.
        int network = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (network == 0) {
            loadInterstitial(activity);
            BackInterstitialManager.getInstance().showBackAd(activity,
                    new BackInterstitialManager.BackAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            callback.onAdClosed();
                        }
                    });
        } else if (network == 2) {
            loadInterstitial(activity);
            BackInterstitialAds.getInstance().showBackAd(activity,
                    new BackInterstitialAds.BackAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            callback.onAdClosed();
                        }
                    });
        } else if (network == 3) {
            loadInterstitial(activity);
            app.ads3.BackInterstitialManager backInterstitialLoader = new app.ads3.BackInterstitialManager();
            backInterstitialLoader.showBackAd(activity, new app.ads3.BackInterstitialManager.BackAdClosedListener() {
                @Override
                public void onAdClosed() {
                    callback.onAdClosed();
                }
            });
        } else if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getFbBackInterAdsOnOff()
                && MyApplication.instance.getAdResponse(activity).getBackInterOnTimeLoad()) {
            Constant.logFacebook("FB_Back_InterAds : Show Inter At a Time");
            // The dialog cannot be cancelled, so the user waits until InterstitialLoadListener
            // dismisses it on load or on error.
            Dialog dialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbBackInterId();
            InterstitialAd interstitialAd = new InterstitialAd(activity, adUnitId);
            InterstitialAdListener adListener = new InterstitialLoadListener(this, activity, dialog, interstitialAd);

            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        } else {
            loadInterstitial(activity);
            // This second config value uses the same 0, 2, 3 mapping as the first.
            int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
            if (fallbackNetwork == 0) {
                // This call returns at once when the call above left loading set; otherwise it may
                // start another request.
                loadInterstitial(activity);
                BackInterstitialManager.getInstance().showBackAd(activity, new BackInterstitialManager.BackAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        callback.onAdClosed();
                    }
                });
            } else if (fallbackNetwork == 2) {
                loadInterstitial(activity);
                BackInterstitialAds.getInstance().showBackAd(activity, new BackInterstitialAds.BackAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        callback.onAdClosed();
                    }
                });
            } else if (fallbackNetwork == 3) {
                loadInterstitial(activity);
                app.ads3.BackInterstitialManager backInterstitialLoader = new app.ads3.BackInterstitialManager();
                backInterstitialLoader.showBackAd(activity, new app.ads3.BackInterstitialManager.BackAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        callback.onAdClosed();
                    }
                });
            } else {
                // With no fallback, the close is reported at once so the caller goes on without an
                // ad.
                callback.onAdClosed();
            }
        }
    }

    public void loadInterstitial(Activity activity) {
        // The guard applies only when AdLoadingSwitch.isOn passes, as for banners.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (loading) return;
            loading = true;
        }
        // Without a request to wait for, the guard is released again.
        if (!com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                || !MyApplication.instance.getAdResponse(activity).getFbBackInterAdsOnOff()) {
            loading = false;
            return;
        }
        // With on-time loading on, showInterstitial requests the ad when it is needed, so nothing
        // is preloaded and the else branch releases the guard.
        if (!MyApplication.instance.getAdResponse(activity).getBackInterOnTimeLoad()) {
            Constant.logFacebook("FB_Back_InterAds : call to load");
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbBackInterId();
            InterstitialAd interstitialAd = new InterstitialAd(activity, adUnitId);
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    InterstitialAds.interstitialAd = null;
                    Constant.logFacebook("FB_Back_InterAds : onError : " + adError.getErrorMessage());
                    loading = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // loading stays set, so later loadInterstitial calls do nothing until this ad
                    // is dismissed.
                    InterstitialAds.interstitialAd = interstitialAd;
                    Constant.logFacebook("FB_Back_InterAds : onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    InterstitialAds.interstitialAd = null;
                    Constant.logFacebook("FB_Back_InterAds : onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Constant.logFacebook("FB_Back_InterAds : onInterstitialDismissed");
                    // loading must be cleared before loadInterstitial runs, or the guard would
                    // block the next preload. The caller is told only after that request has
                    // started.
                    loading = false;
                    loadInterstitial(activity);
                    if (pendingCallback != null) {
                        pendingCallback.onAdClosed();
                    }
                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            loading = false;
        }
    }

    // the ad is only shown on every n-th call, the stored counter tracks the calls
    public void showWithInterval(Activity activity, AdClosedCallback callback) {
        InterstitialAds.pendingCallback = callback;
        int interval = MyApplication.instance.getAdResponse(activity).getBackInterCount();
        int counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        // Example with interval 3: a stored count of 0 shows an ad. Counts 1 and 2 are skipped and
        // stored as 2 and 3, and 3 shows again. An interval of 0 skips every call, and the
        // short-circuit also keeps the modulo from dividing by zero.
        if (interval == 0 || counts % interval != 0) {
            counts = counts + 1;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);
            // A skipped turn still reports the close, so the caller continues as if an ad had been
            // dismissed.
            if (pendingCallback != null) {
                pendingCallback.onAdClosed();
            }
            return;
        }
        InterstitialAds.pendingCallback = callback;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                // loading is still set from the successful preload. Clearing it lets the reload
                // inside showInterstitial get past the guard.
                loading = false;
                showInterstitial(activity, callback);
            } else {
                // The counter moves only when an ad is actually shown. With interval 3, the stored
                // 0 becomes 1 and the next two calls are skipped.
                counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");
                counts = counts + 1;
                ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);
                interstitialAd.show();
            }
        } else {
            showInterstitial(activity, callback);
        }
    }

    /**
     * Notified when the ad flow ends: an ad was dismissed, the turn was skipped, or the on-time
     * request failed.
     */
    public interface AdClosedCallback {
        void onAdClosed();
    }
}
