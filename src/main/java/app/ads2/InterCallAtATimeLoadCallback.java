/*
 * Loads an interstitial on demand while a dialog is up, then shows it immediately. On failure it
 * reloads through the owning InterstitialAdManager, dismisses the dialog and notifies the caller.
 * On success it dismisses the dialog, advances the stored "App_Interval_count", attaches
 * InterCallAtATimeCallback and shows the ad.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

import config.ConfigHolder;

public class InterCallAtATimeLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdManager owner;
    /**
     * May be null; each use checks for null and whether it is still showing.
     */
    public final Dialog dialog;
    public final Activity activity;
    /**
     * Optional; called when the flow ends without an ad, or after the ad closes or fails to show.
     */
    public final InterstitialAdManager.OnAdClosedListener callback;

    public InterCallAtATimeLoadCallback(InterstitialAdManager owner, Dialog dialog, Activity activity, InterstitialAdManager.OnAdClosedListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Constant.logAdmob(new StringBuilder("Inter call At a time :  onAdFailedToLoad :").append(loadAdError.getMessage().toString()).toString());
        owner.loadInterstitial(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onAdClosed();
        }

    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Counted before the show, so a stored 4 becomes 5 even if the ad then fails to show.
        int nextCount = ConfigHolder.getStore().getInt("App_Interval_count") + 1;
        ConfigHolder.getStore().putInt("App_Interval_count", nextCount);

        // Attached before the show so dismissal and show failures reach the caller.
        interstitialAd.setFullScreenContentCallback(new InterCallAtATimeCallback(this));
        SpecialsBridge.interstitialAdShow(interstitialAd, activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
