/*
 * Forwards close events from the ads package interstitial manager to the
 * InterstitialAds.AdClosedListener supplied by the caller of showAd.
 */
package app.ads;

public final class SecondaryInterstitialCloseForwarder implements ads.InterstitialAdManager.AdClosedListener {
    public final InterstitialAds.AdClosedListener listener;

    public SecondaryInterstitialCloseForwarder(InterstitialAds.AdClosedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        listener.onAdClosed();
    }
}
