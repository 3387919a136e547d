/*
 * Relays each app.ads.BackInterstitialAds close to the wrapped listener when showBackInterstitial
 * sees getAfterFacebookAd value 2.
 */
package ads;

public final class BackSecondaryCloseForwarder implements app.ads.BackInterstitialAds.BackAdClosedListener {

    public BackSecondaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
