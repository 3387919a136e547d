package ads;

/**
 * Relays each app.ads.InterstitialAds close to the wrapped listener when showInterstitial sees
 * getAfterFbAdLoadAtTime value 2.
 */
public final class SecondaryFallbackCloseForwarder implements app.ads.InterstitialAds.AdClosedListener {

    public SecondaryFallbackCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
