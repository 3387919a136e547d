/* Stand-in for OpenMediation's InterstitialAd (not served): one blank ad, which reports showed, then
 * closed (or a failed show, when a test asks), to every listener. */
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.StandIn;
import com.openmediation.sdk.utils.model.Scene;

import java.util.ArrayList;

public final class InterstitialAd {
    private static final ArrayList<InterstitialAdListener> listeners = new ArrayList<>();
    private static boolean ready;

    public static void addAdListener(InterstitialAdListener listener) {
        listeners.add(listener);
    }

    public static void loadAd() {
        boolean filled = !StandIn.noFill;
        StandIn.post(() -> {
            ready = filled;
            for (InterstitialAdListener listener : new ArrayList<>(listeners)) {
                listener.onInterstitialAdAvailabilityChanged(filled);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showAd() {
        ready = false;
        Scene scene = new Scene();
        boolean fails = StandIn.failShow;
        StandIn.post(() -> {
            if (fails) {
                for (InterstitialAdListener listener : new ArrayList<>(listeners)) {
                    listener.onInterstitialAdShowFailed(scene, StandIn.NO_FILL);
                }
                return;
            }
            for (InterstitialAdListener listener : new ArrayList<>(listeners)) {
                listener.onInterstitialAdShowed(scene);
            }
            // Closed follows one main-looper turn after showed, with no user action; the real ad
            // reports closed only when the user dismisses it.
            StandIn.post(() -> {
                for (InterstitialAdListener listener : new ArrayList<>(listeners)) {
                    listener.onInterstitialAdClosed(scene);
                }
            });
        });
    }
}
