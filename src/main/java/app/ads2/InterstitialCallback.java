/*
 * Full-screen callback for an interstitial loaded through InterstitialAdManager's
 * InterstitialLoadCallback. It clears the shared static interstitialAd once the ad shows or fails
 * to show. On dismissal or show failure it resets the manager's isLoading, starts loading the next
 * interstitial and notifies InterstitialAdManager.callback, if one is set, through onAdClosed.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {
    public InterstitialCallback(final InterstitialAdManager.InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    public final InterstitialAdManager.InterstitialLoadCallback owner;

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.manager.isLoading = false;
        Constant.logAdmob("InterstitialAd Closed");
        // Loading on dismissal prepares the next ad for the following show, using the activity
        // stored in the load callback.
        this.owner.manager.loadInterstitial(this.owner.activity);
        if (InterstitialAdManager.callback != null) {
            InterstitialAdManager.callback.onAdClosed();

        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Constant.logAdmob("InterstitialAd failed to show");
        owner.manager.isLoading = false;
        InterstitialAdManager.interstitialAd = null;
        this.owner.manager.loadInterstitial(this.owner.activity);
        if (InterstitialAdManager.callback != null) {
            InterstitialAdManager.callback.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the shared reference is cleared as soon as it
        // appears rather than on dismissal.
        InterstitialAdManager.interstitialAd = null;
        Constant.logAdmob("InterstitialAd show");
    }
}
