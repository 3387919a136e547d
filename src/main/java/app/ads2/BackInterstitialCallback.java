/*
 * Full-screen callback that BackAdLoadCallback.onAdLoaded attaches to each loaded back
 * interstitial. On dismissal or a failed show it releases the manager's loading guard, starts the
 * next load with the activity its load callback kept, and notifies the static closeListener that
 * showBackAd set. Once the ad shows, it drops the static ad reference.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class BackInterstitialCallback extends FullScreenContentCallback {

    public final BackInterstitialManager.BackAdLoadCallback owner;

    public BackInterstitialCallback(BackInterstitialManager.BackAdLoadCallback owner) { this.owner = owner; }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Reset before loadBackAd, whose guard would otherwise return at once and start no reload.
        owner.outer.loading = false;
        Constant.logAdmob("Back InterstitialAd Closed");
        owner.outer.loadBackAd(owner.activity);
        if (BackInterstitialManager.closeListener != null) {
            BackInterstitialManager.closeListener.onAdClosed();
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Constant.logAdmob("Back InterstitialAd failed to show");
        owner.outer.loading = false;
        BackInterstitialManager.backInterstitialAd = null;
        owner.outer.loadBackAd(owner.activity);
        if (BackInterstitialManager.closeListener != null) {
            BackInterstitialManager.closeListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        BackInterstitialManager.backInterstitialAd = null;
        Constant.logAdmob("Back InterstitialAd show");
    }
}
