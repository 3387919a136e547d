/*
 * Relays a close from InterstitialAds to the wrapped OnAdClosedListener; showInterstitial uses it
 * when no preloaded ad exists and the first-choice provider is 2.
 */
package app.ads2;

import app.ads.InterstitialAds;
import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class InterMediaAdClosedForwarder implements InterstitialAds.AdClosedListener {
    public final OnAdClosedListener closeListener;

    public InterMediaAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
