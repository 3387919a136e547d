/*
 * Adapts an InterstitialAdManager.OnAdClosedListener to the ads.InterstitialAds.AdClosedCallback
 * interface and forwards each onAdClosed call unchanged.
 */
package app.ads2;

import ads.InterstitialAds;

public final class InterstitialCloseRelay implements InterstitialAds.AdClosedCallback {
    public InterstitialCloseRelay(InterstitialAdManager.OnAdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.OnAdClosedListener listener;

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
