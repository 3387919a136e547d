/*
 * Decides, on each back navigation, whether to show a full-screen AppLovin ad, and preloads that
 * ad. showBackAd counts calls in a persisted store and tries showIfReady only when the count is
 * due. showIfReady shows the preloaded MaxInterstitialAd; if none is ready, it starts a load and
 * hands the request to another network chosen by showAd. The static closeCallback is the single
 * hand-off point: each show path sets it, and the listener built in loadAd calls it when the ad is
 * hidden or fails to display.
 */
package app.ads;

import android.app.Activity;
import com.lanmelix.applock.password.AdLoadingSwitch;
import com.lanmelix.applock.password.AllAdsSwitch;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import ads.InterstitialAds;

import config.ConfigHolder;

import app.ads2.BackInterstitialManager;

public final class BackInterstitialAds {

    public static BackInterstitialAds instance;
    /**
     * Guards against overlapping loads, but it is only checked and set while AdLoadingSwitch is
     * on. It is cleared on load failure, on hide, on display failure, or when a config gate blocks
     * the load. A successful load does not clear it, so a loaded ad blocks further loads until it
     * is used.
     */
    public boolean isLoading = false;
    /**
     * Replaced on every load that gets past the guard. The listener refers to this field rather
     * than its own instance, so retries and reloads act on whichever ad was created last.
     */
    public static MaxInterstitialAd backInterstitial;

    public static BackInterstitialAds getInstance() {
        if (instance == null) {
            instance = new BackInterstitialAds();
        }
        return instance;
    }

    public void showAd(Activity activity, BackAdClosedListener backAdClosedListener) {

        // Chooses a fallback network from remote config. Values 0, 1 and 3 map to three other ad
        // paths, each wrapped in a forwarder that adapts its close callback. Any other value, 2
        // included, resumes the caller at once with no ad.
        switch (MyApplication.instance.getAdResponse(activity).getAfterApplovinAd()) {
            case 0:
                BackInterstitialManager.getInstance().showBackAd(activity, new PrimaryCloseForwarder(backAdClosedListener));
                break;

            case 1:
                InterstitialAds.getInstance().showWithInterval(activity, new SecondaryCloseForwarder(backAdClosedListener));
                break;

            case 3:
                new app.ads3.BackInterstitialManager().showBackAd(activity, new TertiaryCloseForwarder(backAdClosedListener));
                break;

            default:
                backAdClosedListener.onAdClosed();
                break;
        }
    }

    public void loadAd(Activity activity) {

        if (AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }
        // Three config gates must all be on: the global ad switch, back interstitials in general,
        // and the AppLovin back unit.
        if (AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            if (MyApplication.instance.getAdResponse(activity).getAllBackInterAdOnOff()) {
                if (MyApplication.instance.getAdResponse(activity).getApplovinBackInterAdsOnOff()) {
                    Constant.logApplovin("Applovin_BackInter : call to laod : ");

                    String applovin_id = MyApplication.instance.getAdResponse(activity).getApplovinBackInterId();
                    backInterstitial = new MaxInterstitialAd(applovin_id, activity);
                    backInterstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            Constant.logApplovin("Applovin_BackInter : onAdLoaded");
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            isLoading = false;
                            Constant.logApplovin(new StringBuilder("Applovin_BackInter : onAdLoadFailed : ")
                                    .append(error.getMessage()).toString());
                            // Requests again at once on the current backInterstitial after a
                            // failure.
                            backInterstitial.loadAd();
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            Constant.logApplovin("Applovin_BackInter : onAdDisplayed");

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            isLoading = false;
                            // closeCallback is read when the ad closes, not when it loaded, so it
                            // reaches whichever caller last set it in showBackAd or showIfReady.
                            if (closeCallback != null) {
                                closeCallback.onAdClosed();
                            }
                            // Reloads right after closing so the next due back press can find an
                            // ad ready.
                            backInterstitial.loadAd();
                            Constant.logApplovin("Applovin_BackInter : onAdHidden");
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            isLoading = false;
                            Constant.logApplovin("Applovin_BackInter : onAdDisplayFailed");
                            if (closeCallback != null) {
                                closeCallback.onAdClosed();
                            }
                            backInterstitial.loadAd();
                        }
                    });
                    backInterstitial.loadAd();
                } else {
                    // Without a request to wait for, the guard is released again.
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
        } else {
            isLoading = false;
        }
    }

    /**
     * Shared by all show paths and the AppLovin listener; it is overwritten on every showBackAd
     * and showIfReady call.
     */
    public static BackAdClosedListener closeCallback;
    public interface BackAdClosedListener {
        void onAdClosed();
    }

    public void showBackAd(Activity context, BackAdClosedListener callback) {
        closeCallback = callback;
        int back_interval = MyApplication.instance.getAdResponse(context).getBackInterCount();
        int currentCount = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        // Testing for zero first keeps the modulo from dividing by zero; a zero interval never
        // shows an ad. Example with interval 3: stored counts 0 and 3 try an ad, while 1 and 2 are
        // only advanced, so one ad per three back presses when ads are ready.
        if (back_interval != 0 && currentCount % back_interval == 0) {

            try {

                // Any exception on the AppLovin path falls back to the network chosen by showAd.
                showIfReady(context, callback);
            } catch (Exception e) {
                showAd(context, callback);
                e.toString();
            }
        } else {
            // Off-interval calls only advance the count and resume the caller right away.
            currentCount++;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", currentCount);

            if (closeCallback != null) {
                closeCallback.onAdClosed();
            }

        }
    }

    public void showIfReady(Activity context, BackAdClosedListener callback) {
        closeCallback = callback;
        // Only a ready ad advances the stored count. When no ad is ready, the count stays on the
        // due value, so the next back press tries again, while this one starts a load and lets
        // showAd serve a fallback network.
        if (backInterstitial != null && backInterstitial.isReady()) {
            Constant.logError("Ready to show");

            int currentCount = ConfigHolder.getStore().getInt("App_Back_Interval_count");
            currentCount++;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", currentCount);

            backInterstitial.showAd();
        } else {
            loadAd(context);
            showAd(context, callback);
        }
    }

}
