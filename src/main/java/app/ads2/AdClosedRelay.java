/*
 * Adapts the app.ads3 closed-ad listener interface to an app.ads2 listener, forwarding each
 * onAdClosed call to the wrapped one.
 */
package app.ads2;


public final class AdClosedRelay implements app.ads3.BackInterstitialManager.BackAdClosedListener {
    public final BackInterstitialManager.BackAdClosedListener closeListener;

    public AdClosedRelay(BackInterstitialManager.BackAdClosedListener listener) {
        this.closeListener = listener;
    }

    @Override
    public final void onAdClosed() {
        this.closeListener.onAdClosed();
    }
}
