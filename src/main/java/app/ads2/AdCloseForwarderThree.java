package app.ads2;

import app.ads3.InterstitialManager;

/**
 * Adapts the InterstitialManager close callback to an InterstitialAdManager listener. The listener must
 * not be null when the ad closes.
 */
public final class AdCloseForwarderThree implements InterstitialManager.AdClosedListener {
    public final InterstitialAdManager.OnAdClosedListener listener;

    public AdCloseForwarderThree(InterstitialAdManager.OnAdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
