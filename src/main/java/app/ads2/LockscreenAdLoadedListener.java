/*
 * Stores each newly loaded lockscreen native ad in the shared LockscreenNativeAds cache, clearing
 * it first so only the latest ad is kept.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.nativead.NativeAd;

public final class LockscreenAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public LockscreenAdLoadedListener() {
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Constant.logAdmob("call onNativeAdLoaded Lockscreen");
        LockscreenNativeAds.loadedAds.clear();
        LockscreenNativeAds.loadedAds.add(nativeAd);
    }
}
