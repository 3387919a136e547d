/*
 * Relays a close from InterstitialManager to the wrapped OnAdClosedListener; showInterstitial uses
 * it when no preloaded ad exists and the first-choice provider is 3.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;
import app.ads3.InterstitialManager;

public final class InterSpecialAdClosedForwarder implements InterstitialManager.AdClosedListener {
    public final OnAdClosedListener closeListener;

    public InterSpecialAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
