package app.ads2;

import ads.InterstitialAdManager;

/**
 * Adapts the InterstitialAdManager close callback to an app.ads2.InterstitialAdManager listener. The listener must
 * not be null when the ad closes.
 */
public final class BackIntervalAdClosedForwarder implements InterstitialAdManager.AdClosedListener {
    public final app.ads2.InterstitialAdManager.OnAdClosedListener listener;

    public BackIntervalAdClosedForwarder(app.ads2.InterstitialAdManager.OnAdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
