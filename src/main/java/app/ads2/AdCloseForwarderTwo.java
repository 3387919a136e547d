package app.ads2;

import app.ads.InterstitialAdHelper;

/**
 * Adapts the InterstitialAdHelper close callback to an AdCallbacks listener. The listener must not
 * be null when the ad closes.
 */
public final class AdCloseForwarderTwo implements InterstitialAdHelper.AdClosedListener {
    public final AdCallbacks.AdClosedListener listener;

    public AdCloseForwarderTwo(AdCallbacks.AdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
