/*
 * Relays each app.ads2.BackInterstitialManager close to the wrapped listener, for back-press
 * fallbacks in showBackInterstitial when getCallInterAsBack is false.
 */
package ads;

public final class BackFallbackPrimaryCloseForwarder implements app.ads2.BackInterstitialManager.BackAdClosedListener {

    public BackFallbackPrimaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
