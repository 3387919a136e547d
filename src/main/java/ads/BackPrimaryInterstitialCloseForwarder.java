/*
 * Relays each app.ads2.InterstitialAdManager close to the wrapped listener when
 * showBackInterstitial routes network 0 with getCallInterAsBack true.
 */
package ads;

public final class BackPrimaryInterstitialCloseForwarder implements app.ads2.InterstitialAdManager.OnAdClosedListener {

    public BackPrimaryInterstitialCloseForwarder(
            final InterstitialAdManager.AdClosedListener listener) {
        this.listener = listener;
    }

    public final InterstitialAdManager.AdClosedListener listener;

    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }
}
