/*
 * Relays a close from BackInterstitialAds to the wrapped OnAdClosedListener; showBackInterstitial
 * uses it when no preloaded ad exists and the first-choice provider is 2.
 */
package app.ads2;

import app.ads.BackInterstitialAds;
import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class BackMediaAdClosedForwarder implements BackInterstitialAds.BackAdClosedListener {
    public final OnAdClosedListener closeListener;

    public BackMediaAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
