/* Stand-in for OpenMediation's NativeAd (not served): a load reports a blank ad to the listener last
 * added for its placement. */
package com.openmediation.sdk.nativead;

import com.openmediation.sdk.StandIn;

import java.util.HashMap;

public final class NativeAd {
    private static final HashMap<String, NativeAdListener> listeners = new HashMap<>();

    public static void addAdListener(String placementId, NativeAdListener listener) {
        listeners.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        NativeAdListener listener = listeners.get(placementId);
        boolean filled = !StandIn.noFill;
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (filled) {
                listener.onNativeAdLoaded(placementId, new AdInfo());
            } else {
                listener.onNativeAdLoadFailed(placementId, StandIn.NO_FILL);
            }
        });
    }

    public static void registerNativeAdView(String placementId, NativeAdView nativeAdView, AdInfo adInfo) {
    }
}
