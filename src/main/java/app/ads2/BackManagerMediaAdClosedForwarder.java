/*
 * Passes the close event from app.ads.BackInterstitialAds to the caller's listener when
 * getAfterAdmobAd returns 2; the listener must not be null.
 */
package app.ads2;

import app.ads.BackInterstitialAds;

public final class BackManagerMediaAdClosedForwarder implements BackInterstitialAds.BackAdClosedListener {
    public final BackInterstitialManager.BackAdClosedListener listener;

    public BackManagerMediaAdClosedForwarder(BackInterstitialManager.BackAdClosedListener backAdClosedListener) {
        this.listener = backAdClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
