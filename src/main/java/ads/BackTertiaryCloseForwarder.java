/*
 * Relays each app.ads3.BackInterstitialManager close to the wrapped listener when
 * showBackInterstitial sees the getAfterFacebookAd value 3.
 */
package ads;

public final class BackTertiaryCloseForwarder implements app.ads3.BackInterstitialManager.BackAdClosedListener {

    public BackTertiaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
