package app.ads2;

import app.ads.InterstitialAds;

/**
 * Adapts the InterstitialAds close callback to an InterstitialAdManager listener. The listener must not
 * be null when the ad closes.
 */
public final class InterMediaFallbackAdClosedForwarder implements InterstitialAds.AdClosedListener {
    public final InterstitialAdManager.OnAdClosedListener listener;

    public InterMediaFallbackAdClosedForwarder(InterstitialAdManager.OnAdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
