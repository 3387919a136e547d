/*
 * Adapts the close callback of the app.ads2 back-ad manager to
 * BackInterstitialAds.BackAdClosedListener, so the caller of showAd resumes when that ad closes.
 */
package app.ads;

import app.ads2.BackInterstitialManager;

public final class PrimaryCloseForwarder implements BackInterstitialManager.BackAdClosedListener {
    public final BackInterstitialAds.BackAdClosedListener listener;

    public PrimaryCloseForwarder(BackInterstitialAds.BackAdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
