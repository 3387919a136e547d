/*
 * Relays a close from ads.InterstitialAdManager to the wrapped OnAdClosedListener; used on the
 * back-press fallback when the backup provider is 1 and getCallInterAsBack is set.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class BackPrimaryAdClosedForwarder implements ads.InterstitialAdManager.AdClosedListener {
    public final OnAdClosedListener closeListener;

    public BackPrimaryAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
