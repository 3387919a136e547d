package app.ads2;

import app.ads3.InterstitialManager;

/**
 * Adapts the InterstitialManager close callback to an InterstitialAdManager listener. The listener must
 * not be null when the ad closes.
 */
public final class InterSpecialFallbackAdClosedForwarder implements InterstitialManager.AdClosedListener {
    public final InterstitialAdManager.OnAdClosedListener listener;

    public InterSpecialFallbackAdClosedForwarder(InterstitialAdManager.OnAdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
