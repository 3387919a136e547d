/*
 * Passes the close event from app.ads3.BackInterstitialManager to the caller's listener when
 * getAfterAdmobAd returns 3; the listener must not be null.
 */
package app.ads2;


public final class BackManagerSpecialAdClosedForwarder implements app.ads3.BackInterstitialManager.BackAdClosedListener {
    public final BackInterstitialManager.BackAdClosedListener listener;

    public BackManagerSpecialAdClosedForwarder(BackInterstitialManager.BackAdClosedListener backAdClosedListener) {
        this.listener = backAdClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
