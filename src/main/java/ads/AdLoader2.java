package ads;

import android.app.Activity;

import com.lanmelix.applock.password.MyApplication;

import app.config.AdConfig;

/**
 * The back-press interstitial: routed to the network the config's BackInterType names. The
 * listener always runs once, so the screen can finish.
 */
public final class AdLoader2 {

    public interface BackAdListener {
        void onAdClosed();
    }

    // CallInterAsBack shows the normal interstitial on back presses where the network has both,
    // as the managers' own hand-offs do.
    public void showBackAd(Activity activity, BackAdListener listener) {
        AdConfig config = MyApplication.instance.getAdResponse(activity);
        if (config == null || !com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            listener.onAdClosed();
            return;
        }
        switch (config.getBackInterType()) {
            case 0:
                if (config.getCallInterAsBack()) {
                    app.ads2.InterstitialAdManager.getInstance().showBackInterstitial(activity, listener::onAdClosed);
                } else {
                    app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, listener::onAdClosed);
                }
                break;
            case 1:
                if (config.getCallInterAsBack()) {
                    InterstitialAdManager.getInstance().showBackIntervalInterstitial(activity, listener::onAdClosed);
                } else {
                    InterstitialAds.getInstance().showWithInterval(activity, listener::onAdClosed);
                }
                break;
            case 2:
                app.ads.BackInterstitialAds.getInstance().showBackAd(activity, listener::onAdClosed);
                break;
            case 3:
                new app.ads3.BackInterstitialManager().showBackAd(activity, listener::onAdClosed);
                break;
            default:
                listener.onAdClosed();
                break;
        }
    }
}
