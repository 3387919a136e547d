/*
 * Relays a close from BackInterstitialManager to the wrapped OnAdClosedListener;
 * showBackInterstitial uses it when the backup provider from getAfterAdmobAdLoadAtTime is 3.
 */
package app.ads2;

import app.ads2.InterstitialAdManager.OnAdClosedListener;
import app.ads3.BackInterstitialManager;

public final class BackSpecialFallbackAdClosedForwarder implements BackInterstitialManager.BackAdClosedListener {
    public final OnAdClosedListener closeListener;

    public BackSpecialFallbackAdClosedForwarder(OnAdClosedListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAdClosed() {
        closeListener.onAdClosed();
    }
}
