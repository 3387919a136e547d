/*
 * Relays a close from BackInterstitialAds to the wrapped OnAdClosedListener; showBackInterstitial
 * uses it when the backup provider from getAfterAdmobAdLoadAtTime is 2.
 */
package app.ads2;

import app.ads.BackInterstitialAds;
import app.ads2.InterstitialAdManager.OnAdClosedListener;

public final class BackMediaFallbackAdClosedForwarder implements BackInterstitialAds.BackAdClosedListener {
    public final OnAdClosedListener closeListener;

    public BackMediaFallbackAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
