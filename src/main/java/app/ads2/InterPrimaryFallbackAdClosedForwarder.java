package app.ads2;

import ads.InterstitialAdManager;

/**
 * Adapts the InterstitialAdManager close callback to an app.ads2.InterstitialAdManager listener. The listener must
 * not be null, because onAdClosed calls it without a check.
 */
public final class InterPrimaryFallbackAdClosedForwarder implements InterstitialAdManager.AdClosedListener {
    public final app.ads2.InterstitialAdManager.OnAdClosedListener listener;

    public InterPrimaryFallbackAdClosedForwarder(app.ads2.InterstitialAdManager.OnAdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
