/*
 * Relays each app.ads3.BackInterstitialManager close to the wrapped listener, used by
 * showBackInterstitial when the getAfterFbAdLoadAtTime value is 3.
 */
package ads;

public final class BackFallbackTertiaryCloseForwarder implements app.ads3.BackInterstitialManager.BackAdClosedListener {

    public BackFallbackTertiaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
