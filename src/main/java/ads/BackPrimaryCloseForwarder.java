package ads;

/**
 * Relays each app.ads2.BackInterstitialManager close to the wrapped listener when
 * showBackInterstitial routes network 0 with getCallInterAsBack false.
 */
public final class BackPrimaryCloseForwarder implements app.ads2.BackInterstitialManager.BackAdClosedListener {

    public BackPrimaryCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
