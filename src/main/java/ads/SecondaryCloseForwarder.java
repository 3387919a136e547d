package ads;

/**
 * Relays each app.ads.InterstitialAds close to the wrapped listener when showInterstitial sees the
 * getAfterFacebookAd value 2.
 */
public final class SecondaryCloseForwarder implements app.ads.InterstitialAds.AdClosedListener {

    public SecondaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }

}
