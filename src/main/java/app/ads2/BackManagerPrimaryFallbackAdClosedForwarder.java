/*
 * Passes the close event from ads.InterstitialAds.showWithInterval to the caller's listener when
 * getAfterAdmobAd is outside 1 to 3 and getAfterAdmobAdLoadAtTime returns 1.
 */
package app.ads2;

import ads.InterstitialAds;

public final class BackManagerPrimaryFallbackAdClosedForwarder implements InterstitialAds.AdClosedCallback {
    public final BackInterstitialManager.BackAdClosedListener listener;

    public BackManagerPrimaryFallbackAdClosedForwarder(BackInterstitialManager.BackAdClosedListener backAdClosedListener) {
        this.listener = backAdClosedListener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed();
    }
}
