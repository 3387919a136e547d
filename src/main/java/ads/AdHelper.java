/*
 * Shows the bottom ad slot of the given activity, choosing the ad kind and then the network from
 * the current ad config; nothing is shown when there is no config or the global ad switch is off.
 */
package ads;

import android.app.Activity;

import com.lanmelix.applock.password.MyApplication;

import app.config.AdConfig;

/**
 * The bottom banner or native-banner slot of a screen. BottomAdType picks the kind (0 banner,
 * 1 native banner); BannerType or NativeBannerType picks its network.
 */
public final class AdHelper {

    public void loadAds(Activity activity) {
        AdConfig config = MyApplication.instance.getAdResponse(activity);
        if (config == null || !com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            return;
        }
        // A BottomAdType, BannerType or NativeBannerType value outside the handled cases shows
        // nothing, with no fallback network.
        if (config.getBottomAdType() == 0) {
            if (config.getBannerType() == 0) {
                // Every branch passes null as the second argument, so the chosen manager gets no
                // callback.
                app.ads2.BannerAds.getInstance().showBanner(activity, null);
            } else if (config.getBannerType() == 1) {
                BannerAds.getInstance().showBanner(activity, null);
            }
        } else if (config.getBottomAdType() == 1) {
            switch (config.getNativeBannerType()) {
                case 0:
                    app.ads2.NativeBannerAds.getInstance().showNativeBanner(activity, null);
                    break;
                case 1:
                    NativeBannerAds.getInstance().renderAd(activity, null);
                    break;
                case 2:
                    app.ads.NativeBannerAdManager.getInstance().refreshBanner(activity, null);
                    break;
                case 3:
                    app.ads3.NativeBannerManager.getInstance().showLoadedAd(activity, null);
                    break;
                default:
                    break;
            }
        }
    }
}
