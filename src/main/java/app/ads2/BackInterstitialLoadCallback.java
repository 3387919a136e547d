/*
 * Handles a back-press interstitial that is loaded on demand while a loading dialog is up. On
 * success it closes the dialog, raises the stored back counter, attaches
 * InterstitialFullScreenCallback and shows the ad at once. On failure it logs, starts a preload,
 * closes the dialog and calls the listener if there is one. InterstitialFullScreenCallback reads
 * this object's public fields to reach the manager, dialog, activity and listener.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import app.ads2.InterstitialAdManager.OnAdClosedListener;
import config.ConfigHolder;
import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

public final class BackInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager manager;
    public final Dialog loadingDialog;
    public final Activity activity;
    public final OnAdClosedListener closeListener;

    public BackInterstitialLoadCallback(InterstitialAdManager manager, Dialog loadingDialog, Activity activity, OnAdClosedListener closeListener) {
        this.manager = manager;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.closeListener = closeListener;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Raising the count past the interval boundary means the next back press just counts up;
        // with interval 3 and a count of 0, the count becomes 1, so the next ad is due at 3.
        int backCount = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        backCount++;
        ConfigHolder.getStore().putInt("App_Back_Interval_count", backCount);
        // Set before the show call, so a dismissal or a failed show is routed through
        // InterstitialFullScreenCallback to this object's listener.
        interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
        SpecialsBridge.interstitialAdShow(interstitialAd, activity);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Constant.logAdmob("Back Inter call At a time :  onAdFailedToLoad :" + loadAdError.getMessage().toString());
        // Fills the manager's shared preload slot, which showBackInterstitial checks first on a
        // later back press.
        manager.loadInterstitial(activity);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // With no ad to show, calling the listener here lets the caller carry on; a null listener
        // is skipped.
        if (closeListener != null) {
            closeListener.onAdClosed();
        }
    }
}
