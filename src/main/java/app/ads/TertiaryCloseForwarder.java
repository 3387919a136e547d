/*
 * Adapts the close callback of the app.ads3 back-ad manager to
 * BackInterstitialAds.BackAdClosedListener, so the caller of showAd resumes when that ad closes.
 */
package app.ads;

import app.ads3.BackInterstitialManager;

public final class TertiaryCloseForwarder implements BackInterstitialManager.BackAdClosedListener {
    public final BackInterstitialAds.BackAdClosedListener listener;

    public TertiaryCloseForwarder(BackInterstitialAds.BackAdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
