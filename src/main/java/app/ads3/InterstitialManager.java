/*
 * Decides whether a regular call shows an OpenMediation interstitial or passes to another provider
 * picked by getAfterOMsAd. showInterstitial stores the caller's listener in the static callback,
 * which InterstitialListener calls when the ad closes or fails to show; a skipped call calls it
 * directly. Its counter key is separate from the back-press one, so the two schemes advance on
 * their own.
 */
package app.ads3;

import android.app.Activity;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.openmediation.sdk.interstitial.InterstitialAd;

import app.ads.InterstitialAds;
import config.ConfigHolder;

/**
 * Uses the same counting scheme as BackInterstitialManager, with "App_Interval_count" and
 * getInterCount. A negative count also never shows an ad.
 */
public final class InterstitialManager {
    // The SDK reports a close only to the listeners it was given.
    static {
        InterstitialAd.addAdListener(new InterstitialListener());
    }

    public static InterstitialManager instance;
    /**
     * Read by InterstitialListener only while MyApplication.isBackClick is false; each
     * showInterstitial that passes the switch checks overwrites it.
     */
    public static AdClosedListener callback;

    /**
     * Values 0, 1 and 2 each route to a different manager; case 2 builds a new InterstitialAds on
     * every call. Any other value calls the listener at once.
     */
    public final void showAdByProvider(Activity activity, AdClosedListener listener) {
        int adType = MyApplication.instance.getAdResponse(activity).getAfterOMsAd();
        if (adType == 0) {
            app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, new app.ads2.InterstitialAdManager.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
        } else if (adType == 1) {
            ads.InterstitialAdManager.getInstance().showIntervalInterstitial(activity, new ads.InterstitialAdManager.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
        } else if (adType == 2) {


            new app.ads.InterstitialAds().showWithInterval(activity, new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();

                }
            });
        } else {
            listener.onAdClosed();
        }
    }

    public final void showInterstitial(Activity activity, AdClosedListener listener) {
        // Any switch off bypasses the counter entirely and goes to the fallback provider.
        if (!com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) || !MyApplication.instance.getAdResponse(activity).getOMsInterAdsOnOff() || !MyApplication.instance.getAdResponse(activity).getAllInterAdOnOff()) {
            showAdByProvider(activity, listener);
            return;
        }
        Constant.logOms("OMS showInterAds Method");
        callback = listener;
        int interval = MyApplication.instance.getAdResponse(activity).getInterCount();
        int count = ConfigHolder.getStore().getInt("App_Interval_count");


        // only every interval-th call shows an ad
        if (interval == 0 || !(count % interval == 0) || count < 0) {
            // Example with interval 2 and count -2: -2 % 2 == 0, but count < 0 still skips. The
            // increment walks the count to -1, which also skips, and then to 0, which can show.
            count++;
            ConfigHolder.getStore().putInt("App_Interval_count", count);
            if (callback != null) {
                // A skipped call reports a close at once so the caller can go on.
                callback.onAdClosed();
            }
        } else {
            callback = listener;
            if (InterstitialAd.isReady()) {
                // Cleared so InterstitialListener forwards this show's close to callback after a
                // back-press show left the flag true.
                MyApplication.isBackClick = false;
                int current = ConfigHolder.getStore().getInt("App_Interval_count");
                ConfigHolder.getStore().putInt("App_Interval_count", current + 1);
                InterstitialAd.showAd();
            } else {
                // Unlike the back-press path, no load is requested here and the counter is
                // unchanged, so the next call takes this branch again.
                showAdByProvider(activity, listener);
            }
        }
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
