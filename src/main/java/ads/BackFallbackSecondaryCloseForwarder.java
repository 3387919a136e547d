/*
 * Relays each app.ads.BackInterstitialAds close to the wrapped listener, used by
 * showBackInterstitial when the getAfterFbAdLoadAtTime value is 2.
 */
package ads;

public final class BackFallbackSecondaryCloseForwarder implements app.ads.BackInterstitialAds.BackAdClosedListener {

    public BackFallbackSecondaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
