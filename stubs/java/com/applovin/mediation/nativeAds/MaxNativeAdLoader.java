/* Stand-in for AppLovin MAX's MaxNativeAdLoader (not served): fills the given view with a blank ad;
 * destroying holds nothing to release. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.StandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        boolean filled = !StandIn.noFill;
        StandIn.post(() -> {
            if (filled) {
                listener.onNativeAdLoaded(nativeAdView, new MaxAd() { });
            } else {
                listener.onNativeAdLoadFailed(adUnitId, StandIn.NO_FILL);
            }
        });
    }

    public void destroy(MaxAd nativeAd) {
    }

    public void destroy() {
    }
}
