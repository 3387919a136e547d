/*
 * Decides whether a back press shows an OpenMediation interstitial or is passed to another
 * provider. showBackAd stores the caller's listener in the static callback, which
 * BackInterstitialListener calls when the ad closes or fails; a skipped press calls it at once
 * instead. A press counter in ConfigHolder's store under App_Back_Interval_count spaces out the
 * shows.
 */
package app.ads3;

import android.app.Activity;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.openmediation.sdk.interstitial.InterstitialAd;

import ads.InterstitialAds;
import app.ads.BackInterstitialAds;
import config.ConfigHolder;

public final class BackInterstitialManager {
    // The SDK reports a close only to the listeners it was given.
    static {
        InterstitialAd.addAdListener(new BackInterstitialListener());
    }

    public static BackInterstitialManager instance;
    /**
     * Read by BackInterstitialListener; each showBackAd that passes the switch checks overwrites
     * it.
     */
    public static BackAdClosedListener callback;

    /**
     * getAfterOMsAd picks the fallback: 0, 1 and 2 each route to a different manager, with the
     * listener wrapped so it fires when that ad closes. Any other value calls the listener at
     * once, so the back action still runs.
     */
    public final void showAdByProvider(Activity activity, BackAdClosedListener listener) {
        int adType = MyApplication.instance.getAdResponse(activity).getAfterOMsAd();
        if (adType == 0) {
            app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, new app.ads2.BackInterstitialManager.BackAdClosedListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
        } else if (adType == 1) {

            InterstitialAds.getInstance().showWithInterval(activity, new InterstitialAds.AdClosedCallback() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
        }else if (adType == 2) {
            BackInterstitialAds.getInstance().showBackAd(activity, new BackInterstitialAds.BackAdClosedListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
        } else {
            listener.onAdClosed();
        }
    }

    public final void showBackAd(Activity activity, BackAdClosedListener listener) {
        // If the global switch or either back-interstitial flag is off, the counter and
        // OpenMediation are skipped and the fallback alone decides.
        if (!com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) || !MyApplication.instance.getAdResponse(activity).getOMsBackInterAdsOnOff() || !MyApplication.instance.getAdResponse(activity).getAllBackInterAdOnOff()) {
            showAdByProvider(activity, listener);
            return;
        }
        Constant.logError("showInterAds");
        // Set before the count check so both branches see this call's listener.
        callback = listener;
        int interval = MyApplication.instance.getAdResponse(activity).getBackInterCount();
        int count = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        // only every interval-th back press shows an ad
        if (interval == 0 || !(count % interval == 0)) {
            // Example with interval 3 and count 0: 0 % 3 == 0 takes the show branch, and a shown
            // ad moves count to 1. Counts 1 and 2 skip here and increment, and count 3 can show
            // again. Because interval == 0 is tested first, the modulo never divides by zero.
            count++;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", count);
            if (callback != null) {
                // A skipped press reports a close right away so the caller finishes its back
                // action.
                callback.onAdClosed();
            }
        } else {
            callback = listener;
            if (InterstitialAd.isReady()) {
                // Tells InterstitialListener to leave InterstitialManager.callback alone for this
                // show.
                MyApplication.isBackClick = true;
                int current = ConfigHolder.getStore().getInt("App_Back_Interval_count");
                // The counter moves only when an ad is actually shown.
                ConfigHolder.getStore().putInt("App_Back_Interval_count", current + 1);
                InterstitialAd.showAd();
            } else {
                // With no ad ready, the counter stays put, so the next press tries again while the
                // fallback provider serves this one.
                showAdByProvider(activity, listener);
                InterstitialAd.loadAd();
            }

        }
    }

    public interface BackAdClosedListener {
        void onAdClosed();
    }

}
