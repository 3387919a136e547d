/*
 * Appends each native ad loaded for list items to the shared RecyclerNativeAds list without
 * clearing it, so ads from one batch build up; the count is logged before adding.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.nativead.NativeAd;

public final class RecyclerAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public RecyclerAdLoadedListener() {
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        StringBuilder sb = new StringBuilder("call onNativeAdLoaded Recycler ");
        sb.append(RecyclerNativeAds.loadedAds.size());
        Constant.logAdmob(sb.toString());
        RecyclerNativeAds.loadedAds.add(nativeAd);
    }
}
