/*
 * Handles the result of a banner requested by BannerAds.preloadBanner. A loaded banner is stored
 * for showBanner, and the loading guard is released on impression or on error. It keeps no
 * reference to its own AdView and works only through BannerAds' static fields.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.lanmelix.applock.password.AllAds.Constant;

public final class PreloadBannerListener implements AdListener {
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The guard stays set after a load and is released only here, on error, or by showBanner.
        BannerAds.isLoadingBanner = false;
    }

    @Override
    public void onError(Ad ad, AdError loadAdError) {
        BannerAds.isLoadingBanner = false;
        BannerAds.bannerAdView = null;
        Constant.logFacebook(new StringBuilder("BANNER loadAdError : ").append(loadAdError.toString()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Constant.logFacebook("BANNER Loaded");
        // Stores BannerAds.bannerAdView, the most recently created view, instead of the ad
        // argument.
        BannerAds.bannerAdViews.clear();
        BannerAds.bannerAdViews.add(BannerAds.bannerAdView);
    }
}
