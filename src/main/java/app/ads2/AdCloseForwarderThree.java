package app.ads2;

import adnetwork.InterstitialController;

/**
 * Adapts the InterstitialController close callback to an AdCallbacks listener. The listener must
 * not be null when the ad closes.
 */
public final class AdCloseForwarderThree implements InterstitialController.AdClosedListener {
    public final AdCallbacks.AdClosedListener listener;

    public AdCloseForwarderThree(AdCallbacks.AdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
