/*
 * Handles the full-screen events of a back-press ad loaded on demand, reading the manager, dialog,
 * activity and listener from the BackInterstitialLoadCallback that created it. A dismissal or a
 * failed show each start a fresh preload and then call the listener if one was given; a shown ad
 * is only logged.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final BackInterstitialLoadCallback loader;

    public InterstitialFullScreenCallback(BackInterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Constant.logAdmob("Back Inter call At a time :  onAdDismissedFullScreenContent");
        // Starts refilling the shared preload slot before notifying, so later back presses may
        // find a ready ad.
        loader.manager.loadInterstitial(loader.activity);
        if (loader.closeListener != null) {
            loader.closeListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Constant.logAdmob("Back Inter call At a time :  onAdFailedToShowFullScreenContent");
        // The dialog is checked again here, because a failed show can come while it is still up;
        // the isShowing test makes a second dismiss harmless.
        if (loader.loadingDialog != null && loader.loadingDialog.isShowing()) {
            loader.loadingDialog.dismiss();
        }
        loader.manager.loadInterstitial(loader.activity);
        if (loader.closeListener != null) {
            loader.closeListener.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Constant.logAdmob("Back Inter call At a time :  onAdShowedFullScreenContent");
    }
}
