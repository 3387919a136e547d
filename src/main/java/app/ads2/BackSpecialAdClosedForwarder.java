/*
 * Relays a close from BackInterstitialManager to the wrapped OnAdClosedListener;
 * showBackInterstitial uses it when no preloaded ad exists and the first-choice provider is 3.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;
import app.ads3.BackInterstitialManager;

public final class BackSpecialAdClosedForwarder implements BackInterstitialManager.BackAdClosedListener {
    public final OnAdClosedListener closeListener;

    public BackSpecialAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
