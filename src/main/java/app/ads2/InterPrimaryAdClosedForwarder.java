/*
 * Relays a close from ads.InterstitialAdManager to the wrapped OnAdClosedListener;
 * showInterstitial uses it when no preloaded ad exists and the first-choice provider is 1.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class InterPrimaryAdClosedForwarder implements ads.InterstitialAdManager.AdClosedListener {
    public final OnAdClosedListener closeListener;

    public InterPrimaryAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
