/*
 * Adapts the close callback of the app.ads2 interstitial manager to
 * InterstitialAds.AdClosedListener, passing each close straight to the caller's listener.
 */
package app.ads;

import app.ads2.InterstitialAdManager;

public final class PrimaryInterstitialCloseForwarder implements InterstitialAdManager.OnAdClosedListener {
    public final InterstitialAds.AdClosedListener listener;

    public PrimaryInterstitialCloseForwarder(InterstitialAds.AdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
