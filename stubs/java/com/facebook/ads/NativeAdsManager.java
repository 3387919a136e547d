/* Stand-in for Meta Audience Network's NativeAdsManager (not served): loads a batch of blank native ads. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final ArrayList<NativeAd> ads = new ArrayList<>();
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag flag) {
        boolean filled = !StandIn.noFill;
        StandIn.post(() -> {
            if (!filled) {
                listener.onAdError(AdError.NO_FILL);
                return;
            }
            ads.clear();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAd(context, placementId));
            }
            listener.onAdsLoaded();
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /**
     * Removes the ad it gives, so the unique count drops and null follows the last, whereas Meta's
     * cycles through its ads.
     */
    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.remove(0);
    }
}
