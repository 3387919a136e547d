package ads;

import android.app.Activity;

import com.lanmelix.applock.password.MyApplication;

import app.config.AdConfig;

/**
 * The interstitial a screen shows before it navigates: routed to the network the config's
 * InterType names. The listener always runs once, when the ad closes or at once without an ad.
 */
public final class InterstitialAdHelper {

    public interface AdClosedListener {
        void onAdClosed();
    }

    // Network codes: 0 AdMob, 1 Facebook, 2 AppLovin, 3 OpenMediation; each manager counts the
    // interval and hands off to the next network itself.
    public void showInterstitial(Activity activity, AdClosedListener listener) {
        AdConfig config = MyApplication.instance.getAdResponse(activity);
        if (config == null || !com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            listener.onAdClosed();
            return;
        }
        switch (config.getInterType()) {
            case 0:
                app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, listener::onAdClosed);
                break;
            case 1:
                InterstitialAdManager.getInstance().showIntervalInterstitial(activity, listener::onAdClosed);
                break;
            case 2:
                app.ads.InterstitialAds.getInstance().showWithInterval(activity, listener::onAdClosed);
                break;
            case 3:
                new app.ads3.InterstitialManager().showInterstitial(activity, listener::onAdClosed);
                break;
            default:
                listener.onAdClosed();
                break;
        }
    }
}
