/*
 * Keeps only the newest loaded native ad: each load empties NativeAdManager.nativeAds and stores
 * this ad alone.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdManager.nativeAds.clear();
        NativeAdManager.nativeAds.add(nativeAd);
    }
}
