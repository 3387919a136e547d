/*
 * Adapts the close callback of the app.ads3 interstitial manager to
 * InterstitialAds.AdClosedListener, forwarding each close unchanged to the caller's listener.
 */
package app.ads;

import app.ads3.InterstitialManager;

public final class TertiaryInterstitialCloseForwarder implements InterstitialManager.AdClosedListener {
    public final InterstitialAds.AdClosedListener listener;

    public TertiaryInterstitialCloseForwarder(InterstitialAds.AdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
