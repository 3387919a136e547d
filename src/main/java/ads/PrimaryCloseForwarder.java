package ads;

/**
 * Relays each app.ads2.InterstitialAdManager close to the wrapped listener when showInterstitial
 * sees the getAfterFacebookAd value 0.
 */
public final class PrimaryCloseForwarder implements app.ads2.InterstitialAdManager.OnAdClosedListener {

    public PrimaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
