package ads;

/**
 * Relays each app.ads3.InterstitialManager close to the wrapped listener when showInterstitial
 * sees the getAfterFbAdLoadAtTime value 3.
 */
public final class TertiaryFallbackCloseForwarder implements app.ads3.InterstitialManager.AdClosedListener {

    public TertiaryFallbackCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
