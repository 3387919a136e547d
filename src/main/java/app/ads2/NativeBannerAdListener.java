/*
 * On each native ad load, replaces the contents of NativeBannerAds.cachedAds with that ad, so only
 * the newest one remains for showNativeBanner.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeBannerAdListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeBannerAds.cachedAds.clear();
        NativeBannerAds.cachedAds.add(nativeAd);
    }
}
