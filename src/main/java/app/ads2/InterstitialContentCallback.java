/*
 * Reacts to full-screen events of a shown back interstitial, using the dialog, activity, manager
 * and close listener held by the InterstitialLoadCallback that created it. Dismissal and show
 * failure both request the next back ad and then notify the close listener, so the caller resumes
 * the same way either way.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public InterstitialContentCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.owner = interstitialLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Constant.logAdmob("Back Inter call At a time :  onAdDismissedFullScreenContent");
        this.owner.parentAds.loadBackAd(this.owner.activity);
        BackInterstitialManager.BackAdClosedListener backAdClosedListener = this.owner.closeListener;
        if (backAdClosedListener != null) {
            backAdClosedListener.onAdClosed();
        }
    }

    /**
     * The loading dialog may still be up when showing fails, so it is closed here before the
     * caller is notified; onAdLoaded has already closed it on the dismissal path.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Constant.logAdmob("Back Inter call At a time :  onAdFailedToShowFullScreenContent");
        if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
            this.owner.dialog.dismiss();
        }
        this.owner.parentAds.loadBackAd(this.owner.activity);
        BackInterstitialManager.BackAdClosedListener backAdClosedListener = this.owner.closeListener;
        if (backAdClosedListener != null) {
            backAdClosedListener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Constant.logAdmob("Back Inter call At a time :  onAdShowedFullScreenContent");
    }
}
