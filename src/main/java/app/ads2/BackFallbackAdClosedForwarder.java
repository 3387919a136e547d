/*
 * Relays a close from ads.InterstitialAds to the wrapped OnAdClosedListener; showBackInterstitial
 * uses it when the backup provider is 1 and getCallInterAsBack is false.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class BackFallbackAdClosedForwarder implements ads.InterstitialAds.AdClosedCallback {
    public final OnAdClosedListener closeListener;

    public BackFallbackAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        // Passes each close straight on without checks, so the listener given to the constructor
        // must not be null.
        closeListener.onAdClosed();
    }
}
