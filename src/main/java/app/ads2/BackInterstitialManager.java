/*
 * Preloads one back-press interstitial into the static backInterstitialAd and shows it on every
 * backCount-th back press, counting presses in the stored "App_Back_Interval_count" value.
 * loadBackAd starts a load whose BackAdLoadCallback fills that slot and attaches
 * BackInterstitialCallback, which reloads after each close. showBackAd uses the stored ad when
 * present. Otherwise it hands the caller's listener, wrapped in a forwarder, to another helper,
 * loads one behind a blocking dialog, or closes at once. The static closeListener and ad slot are
 * shared with the callbacks; the loading guard is the only instance state.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import ads.InterstitialAds;
import app.ads.BackInterstitialAds;
import config.ConfigHolder;
import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

public class BackInterstitialManager {
    /**
     * Replaced by each showBackAd call and read by BackInterstitialCallback when the stored ad
     * closes or fails to show; may be null.
     */
    public static BackAdClosedListener closeListener;

    /**
     * Null when no ad is ready; cleared when shown, on a failed show and on a failed load, so
     * showBackAd takes a fallback path until the next load completes.
     */
    public static InterstitialAd backInterstitialAd;

    /**
     * Guard against overlapping loads. It is only set when the AdLoadingSwitch.isOn check passes. The
     * load-failure, dismiss and failed-to-show callbacks reset it, as does a call that starts no
     * load.
     */
    public boolean loading = false;
    public static BackInterstitialManager instance;

    public static BackInterstitialManager getInstance() {
        if (instance == null) {
            instance = new BackInterstitialManager();
        }
        return instance;
    }

    /**
     * With AdLoadingSwitch off, a call starts a load even while one is in flight. A load needs the
     * all-ads switch and both server flags on.
     */
    public void loadBackAd(Activity context) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, context)) {
            if (loading) return;
            loading = true;
        }
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllAdsOnOff() && MyApplication.instance.getAdResponse(context).getAllBackInterAdOnOff()) {
            Constant.logAdmob("call load Back InterAds");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callback keeps this manager and the activity, so the full-screen callback can
            // later reload with the same activity.
            InterstitialAd.load(context, MyApplication.instance.getAdResponse(context).getAdmobBackInterId(), adRequest, new BackAdLoadCallback(this, context));
        } else {
            // No load starts, so the guard is released for a later call.
            loading = false;
        }
    }

    /**
     * Each call counts as one back press. In the last fallback, listener is called without a null
     * check, so it must not be null there.
     */
    public void showBackAd(final Activity context, BackAdClosedListener listener) {
        Constant.logAdmob("show Back InterAds Method");
        closeListener = listener;

        // Example with backCount 3 and a stored count of 0: press one shows the stored ad and
        // stores 1. Presses two and three store 2 and 3 and close at once. Press four sees 3 % 3
        // == 0 and tries again. A backCount of 0 skips the modulo, avoiding a division by zero, so
        // no press shows an ad.
        int backCount = MyApplication.instance.getAdResponse(context).getBackInterCount();
        int backCounter = ConfigHolder.getStore().getInt("App_Back_Interval_count");

        // Only every backCount-th back press tries to show an ad
        if (backCount != 0 && backCounter % backCount == 0) {
            BackInterstitialManager.closeListener = listener;
            if (backInterstitialAd != null) {
                // The count advances only when a stored ad is shown, so with none ready the next
                // press lands on the same multiple and tries again.
                int nextCount = ConfigHolder.getStore().getInt("App_Back_Interval_count") + 1;
                ConfigHolder.getStore().putInt("App_Back_Interval_count", nextCount);
                SpecialsBridge.interstitialAdShow(backInterstitialAd, context);
            } else {
                // Values 1 to 3 delegate this show to another helper, after loadBackAd has started
                // a fresh load for later presses.
                int adType = MyApplication.instance.getAdResponse(context).getAfterAdmobAd();
                if (adType == 1) {
                    loadBackAd(context);
                    InterstitialAds.getInstance().showWithInterval(context, new BackManagerPrimaryAdClosedForwarder(listener));
                } else if (adType == 2) {
                    loadBackAd(context);
                    BackInterstitialAds.getInstance().showBackAd(context, new BackManagerMediaAdClosedForwarder(listener));
                } else if (adType == 3) {
                    loadBackAd(context);
                    new app.ads3.BackInterstitialManager().showBackAd(context, new BackManagerSpecialAdClosedForwarder(listener));
                } else {
                    // On-time loading shows a non-cancelable dialog while the ad loads;
                    // InterstitialLoadCallback receives that dialog and the listener. This branch
                    // calls no loadBackAd.
                    if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllAdsOnOff() && MyApplication.instance.getAdResponse(context).getBackInterOnTimeLoad()) {
                        Dialog dialog = new Dialog(context);
                        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.ad_dialog, null));
                        dialog.setCancelable(false);
                        dialog.show();
                        Constant.logAdmob("call load Back InterAds At a time");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        InterstitialAd.load(context, MyApplication.instance.getAdResponse(context).getAdmobBackInterId(), adRequest, new InterstitialLoadCallback(this, dialog, context, listener));
                    } else {
                        loadBackAd(context);
                        // Read only when on-time loading is off; any value outside 1 to 3 closes
                        // at once without an ad.
                        int fallbackType = MyApplication.instance.getAdResponse(context).getAfterAdmobAdLoadAtTime();
                        if (fallbackType == 1) {
                            loadBackAd(context);
                            InterstitialAds.getInstance().showWithInterval(context, new BackManagerPrimaryFallbackAdClosedForwarder(listener));
                        } else if (fallbackType == 2) {
                            loadBackAd(context);
                            BackInterstitialAds.getInstance().showBackAd(context, new BackManagerMediaFallbackAdClosedForwarder(listener));
                        } else if (fallbackType == 3) {
                            loadBackAd(context);
                            new app.ads3.BackInterstitialManager().showBackAd(context, new AdClosedRelay(listener));
                        } else {
                            listener.onAdClosed();
                        }
                    }
                }
            }
        } else {
            // Off-interval press: advance the count and let the caller continue without an ad.
            int nextCount = backCounter + 1;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", nextCount);
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }
    }

    // Load callback for the back interstitial; keeps the manager and activity for the show callback
    public static final class BackAdLoadCallback extends InterstitialAdLoadCallback {
        public final BackInterstitialManager outer;
        public final Activity activity;

        public BackAdLoadCallback(BackInterstitialManager outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Released only on failure; on success the guard stays set until
            // BackInterstitialCallback sees a dismissal or a failed show.
            outer.loading = false;
            backInterstitialAd = null;
            Constant.logAdmob(new StringBuilder("Back InterstitialAd onAdFailedToLoad : ").append(loadAdError.toString()).toString());
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            backInterstitialAd = interstitialAd;
            Constant.logAdmob("Back InterstitialAd Loaded");
            // Attached before any show, so dismissal and show failure are reported once showBackAd
            // displays it.
            backInterstitialAd.setFullScreenContentCallback(new BackInterstitialCallback(this));
        }
    }

    public interface BackAdClosedListener {
        void onAdClosed();
    }
}
