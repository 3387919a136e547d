package app.ads2;

import app.ads3.BackInterstitialAds;

/**
 * Passes the back interstitial's close event on to the manager's listener, which must not be null.
 */
public final class AdClosedRelay implements BackInterstitialAds.AdClosedListener {
    public final BackInterstitialManager.BackAdClosedListener closeListener;

    public AdClosedRelay(BackInterstitialManager.BackAdClosedListener listener) {
        this.closeListener = listener;
    }

    @Override
    public final void onAdClosed() {
        this.closeListener.onAdClosed();
    }
}
