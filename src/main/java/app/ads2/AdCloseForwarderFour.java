package app.ads2;

import ads.InterstitialAdManager;

/**
 * Adapts the InterstitialAdManager close callback to an AdCallbacks listener. The listener must
 * not be null when the ad closes.
 */
public final class AdCloseForwarderFour implements InterstitialAdManager.AdClosedListener {
    public final AdCallbacks.AdClosedListener listener;

    public AdCloseForwarderFour(AdCallbacks.AdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
