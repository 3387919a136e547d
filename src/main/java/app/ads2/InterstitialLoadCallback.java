/*
 * Receives the result of one back-interstitial load and carries what is needed to act on it: the
 * requesting manager, an optional loading dialog, the activity and an optional close listener. On
 * success it closes the dialog, bumps a stored counter, attaches an InterstitialContentCallback
 * and shows the ad; on failure it requests another load and notifies the listener at once.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

import config.ConfigHolder;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BackInterstitialManager parentAds;
    public final Dialog dialog;
    public final Activity activity;
    public final BackInterstitialManager.BackAdClosedListener closeListener;

    public InterstitialLoadCallback(BackInterstitialManager backInterstitialManager, Dialog dialog, Activity activity, BackInterstitialManager.BackAdClosedListener backAdClosedListener) {
        this.parentAds = backInterstitialManager;
        this.dialog = dialog;
        this.activity = activity;
        this.closeListener = backAdClosedListener;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        StringBuilder sb = new StringBuilder("Back Inter call At a time :  onAdFailedToLoad :");
        sb.append(loadAdError.getMessage().toString());
        Constant.logAdmob(sb.toString());
        this.parentAds.loadBackAd(this.activity);
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // A null listener is skipped; otherwise a failed load is reported as a closed ad, so the
        // caller's flow goes on without one.
        BackInterstitialManager.BackAdClosedListener backAdClosedListener = this.closeListener;
        if (backAdClosedListener != null) {
            backAdClosedListener.onAdClosed();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // Counts shown back ads in the store, e.g. a stored 3 becomes 4; it runs before the show
        // call, so the count rises even if showing then fails.
        ConfigHolder.getStore().putInt("App_Back_Interval_count", ConfigHolder.getStore().getInt("App_Back_Interval_count") + 1);
        // The content callback is set before the show call so that dismissal and show-failure
        // events reach it.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
        SpecialsBridge.interstitialAdShow(interstitialAd, this.activity);
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
