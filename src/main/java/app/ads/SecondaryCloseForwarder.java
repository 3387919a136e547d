/*
 * Lets the interval interstitial in the ads package resume a back-ad caller by forwarding its
 * close event to a BackInterstitialAds.BackAdClosedListener.
 */
package app.ads;

import ads.InterstitialAds;

public final class SecondaryCloseForwarder implements InterstitialAds.AdClosedCallback {
    public final BackInterstitialAds.BackAdClosedListener listener;

    public SecondaryCloseForwarder(BackInterstitialAds.BackAdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
