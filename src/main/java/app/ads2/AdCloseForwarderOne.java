package app.ads2;

import ads.InterstitialAdManager;

/**
 * Adapts the InterstitialAdManager close callback to an AdCallbacks listener. The listener must
 * not be null, because onAdClosed calls it without a check.
 */
public final class AdCloseForwarderOne implements InterstitialAdManager.AdClosedListener {
    public final AdCallbacks.AdClosedListener listener;

    public AdCloseForwarderOne(AdCallbacks.AdClosedListener adClosedListener) {
        this.listener = adClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
