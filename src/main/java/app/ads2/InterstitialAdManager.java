/*
 * Decides on each forward or back navigation whether an interstitial is due by comparing a stored
 * counter against an interval from the ad config; when none is due, it counts up and calls the
 * listener. When one is due, it shows the preloaded AdMob ad held in the static interstitialAd
 * slot. If that slot is empty, it hands off to one of three other ad managers picked by config, or
 * loads an ad on the spot behind a loading dialog. loadInterstitial fills the slot through
 * InterstitialLoadCallback. Forward and back presses keep separate counters, intervals and ad unit
 * ids, but they share the slot and the static callback field.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.BackInterstitialAds;
import app.ads.InterstitialAds;
import app.ads3.BackInterstitialManager;
import app.ads3.InterstitialManager;
import config.ConfigHolder;
import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

public final class InterstitialAdManager {

    public static InterstitialAdManager instance;
    /**
     * The one preloaded ad, checked first by both show methods; InterstitialLoadCallback sets it
     * on load and sets it back to null on a failed load.
     */
    public static InterstitialAd interstitialAd = null;
    /**
     * Set when a preload starts while AdLoadingSwitch is on; cleared by a failed load and by each
     * config check that ends loadInterstitial early.
     */
    public boolean isLoading = false;
    /**
     * Static, so each show call replaces the listener stored by the one before; the branch that
     * just counts up calls it.
     */
    public static OnAdClosedListener callback;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Preloads into interstitialAd. It does nothing if AllAdsSwitch.isOn is false or the config turns off
     * interstitials or preloading.
     */
    public void loadInterstitial(Activity context) {
        // With AdLoadingSwitch on, a preload already in flight turns this call into a no-op; with
        // the switch off, the flag is neither checked nor set.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, context)) {
            if (isLoading) return;
            isLoading = true;

        }
        // Every early return below clears isLoading first, so a refused preload does not leave the
        // flag set.
        if (!com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context)) {
            isLoading = false;
            return;
        }
        if (!MyApplication.instance.getAdResponse(context).getGoogleInterAdsOnOff()) {
            isLoading = false;
            return;
        }
        // With on-time loading on, no preload happens, and the show methods can load an ad on
        // demand instead.
        if (MyApplication.instance.getAdResponse(context).getInterOnTimeLoad()) {
            isLoading = false;
            return;
        }
        Constant.logAdmob("call loadInterAds");
        // InterstitialAd.load returns at once; the result arrives later in
        // InterstitialLoadCallback, which stores it in the static slot.
        InterstitialAd.load(context, MyApplication.instance.getAdResponse(context).getAdmobInterId(), new AdRequest.Builder().build(), new InterstitialLoadCallback(this, context));

    }

    /**
     * Load callback of the preloaded ad; InterstitialCallback reaches the manager and the
     * activity through it.
     */
    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdManager manager;
        public final Activity activity;

        public InterstitialLoadCallback(InterstitialAdManager manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            super.onAdLoaded(ad);
            // Publishing into the static slot makes the ad visible to both showInterstitial and
            // showBackInterstitial.
            interstitialAd = ad;
            Constant.logAdmob("InterstitialAd Loaded");
            // Attached at load time, so InterstitialCallback receives the full-screen events
            // whichever show method later displays this ad.
            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);
            // Clearing the flag lets the next loadInterstitial try again; the null slot sends the
            // next due show to a fallback provider or to an on-demand load.
            manager.isLoading = false;
            interstitialAd = null;
            Constant.logAdmob("InterstitialAd onAdFailedToLoad : " + adError.toString());
        }

    }

    public void showInterstitial(Activity context, OnAdClosedListener listener) {
        Constant.logAdmob("show InterAds Method");
        // Stored before the interval check because the counting-up branch calls it through the
        // static field.
        callback = listener;
        // An interval of 0 never makes an ad due: each call counts up and calls the listener.
        int interval = MyApplication.instance.getAdResponse(context).getInterCount();
        // With interval 3, counts 0, 3 and 6 are due, and at 1 and 2 the count just rises; -3
        // gives -3 % 3 == 0 but fails the current >= 0 test.
        int current = ConfigHolder.getStore().getInt("App_Interval_count");
        // Only every interval-th call shows an ad; the others just count up
        if (interval != 0 && current % interval == 0 && current >= 0) {
            Constant.logAdmob("show showInterAds1 Method");
            callback = listener;
            if (interstitialAd != null) {
                // Within this method the count rises only here and in the not-due branch, so on
                // the fallback branches below it stays at the due value.
                int counter = ConfigHolder.getStore().getInt("App_Interval_count");
                counter++;
                ConfigHolder.getStore().putInt("App_Interval_count", counter);
                // The listener is not called here; InterstitialCallback, attached when the ad
                // loaded, gets this ad's full-screen events.
                SpecialsBridge.interstitialAdShow(interstitialAd, context);
                Constant.logAdmob("show InterAds show");
            } else {
                Constant.logAdmob("show showInterAds1 else");
                // First-choice provider when no preloaded ad exists: 1, 2 and 3 each pick another
                // ad manager and start a new AdMob preload; any other value tries an on-demand
                // load or the backup provider.
                int currentAdPro = MyApplication.instance.getAdResponse(context).getAfterAdmobAd();
                if (currentAdPro == 1) {
                    loadInterstitial(context);
                    ads.InterstitialAdManager.getInstance().showIntervalInterstitial(context, new InterPrimaryAdClosedForwarder(listener));
                } else if (currentAdPro == 2) {
                    loadInterstitial(context);
                    InterstitialAds.getInstance().showWithInterval(context, new InterMediaAdClosedForwarder(listener));
                } else if (currentAdPro == 3) {
                    loadInterstitial(context);
                    new InterstitialManager().showInterstitial(context, new InterSpecialAdClosedForwarder(listener));
                } else if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context)
                        && MyApplication.instance.getAdResponse(context).getGoogleInterAdsOnOff()
                        && MyApplication.instance.getAdResponse(context).getInterOnTimeLoad()) {

                    // Reached when the provider is not 1 to 3 and ads, Google interstitials and
                    // on-time loading are all on; setCancelable(false) keeps the back key from
                    // closing this dialog.
                    Dialog loadingDialog = new Dialog(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = inflater.inflate(R.layout.ad_dialog, null);
                    loadingDialog.setContentView(view);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    Constant.logAdmob("call loadInterAds At a time");

                    // Loads the forward ad unit on the spot; InterCallAtATimeLoadCallback receives
                    // the dialog and listener.
                    InterstitialAd.load(context, MyApplication.instance.getAdResponse(context).getAdmobInterId(), new AdRequest.Builder().build(), new InterCallAtATimeLoadCallback(this, loadingDialog, context, listener));
                } else {
                    // Starts a preload, then uses the backup provider from
                    // getAfterAdmobAdLoadAtTime; while AdLoadingSwitch is on, isLoading turns away
                    // the second loadInterstitial call in each branch.
                    loadInterstitial(context);
                    int backupAdPro = MyApplication.instance.getAdResponse(context).getAfterAdmobAdLoadAtTime();
                    if (backupAdPro == 1) {
                        loadInterstitial(context);
                        ads.InterstitialAdManager.getInstance().showIntervalInterstitial(context, new InterPrimaryFallbackAdClosedForwarder(listener));
                    } else if (backupAdPro == 2) {
                        loadInterstitial(context);
                        InterstitialAds.getInstance().showWithInterval(context, new InterMediaFallbackAdClosedForwarder(listener));
                    } else if (backupAdPro == 3) {
                        loadInterstitial(context);
                        new InterstitialManager().showInterstitial(context, new InterSpecialFallbackAdClosedForwarder(listener));
                    } else {
                        // No backup provider is set, so no ad appears and the listener runs at
                        // once.
                        listener.onAdClosed();
                    }
                }
            }
        } else {
            // Not due: with interval 3 and a count of 1, this stores 2 and reports a close without
            // showing an ad.
            current++;
            ConfigHolder.getStore().putInt("App_Interval_count", current);
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }

    public void showBackInterstitial(Activity context, OnAdClosedListener listener) {
        Constant.logAdmob("show Back InterAds Method");
        callback = listener;
        // Separate interval and counter keys from showInterstitial, so forward and back ads are
        // paced apart; an interval of 0 again means no ad.
        int interval = MyApplication.instance.getAdResponse(context).getBackInterCount();
        // Unlike showInterstitial, there is no current >= 0 test, so a negative multiple of the
        // interval, such as -4 with interval 2, counts as due.
        int current = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        // Only every interval-th back press shows an ad; the others just count up
        if (interval != 0 && (current % interval == 0)) {
            callback = listener;
            if (interstitialAd != null) {
                // Raised here only when the preloaded ad is shown; BackInterstitialLoadCallback
                // raises the same key on the on-demand path.
                int counter = ConfigHolder.getStore().getInt("App_Back_Interval_count");
                counter++;
                ConfigHolder.getStore().putInt("App_Back_Interval_count", counter);
                SpecialsBridge.interstitialAdShow(interstitialAd, context);
            } else {
                // First-choice provider for when the slot is empty; each of the values 1, 2 and 3
                // also starts a new AdMob preload.
                int currentAdPro = MyApplication.instance.getAdResponse(context).getAfterAdmobAd();
                if (currentAdPro == 1) {
                    loadInterstitial(context);
                    // For provider 1, the config chooses between the interval back ad and
                    // ads.InterstitialAds.
                    if (MyApplication.instance.getAdResponse(context).getCallInterAsBack()) {
                        ads.InterstitialAdManager.getInstance().showBackIntervalInterstitial(context, new BackIntervalAdClosedForwarder(listener));
                    } else {
                        ads.InterstitialAds.getInstance().showWithInterval(context, new InterstitialCloseRelay(listener));
                    }
                } else if (currentAdPro == 2) {
                    loadInterstitial(context);
                    // Providers 2 and 3 go to the back-press managers BackInterstitialAds and
                    // BackInterstitialManager rather than the forward ones.
                    BackInterstitialAds.getInstance().showBackAd(context, new BackMediaAdClosedForwarder(listener));
                } else if (currentAdPro == 3) {

                    loadInterstitial(context);
                    new BackInterstitialManager().showBackAd(context, new BackSpecialAdClosedForwarder(listener));
                } else if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context)
                        && MyApplication.instance.getAdResponse(context).getGoogleBackInterAdsOnOff()
                        && MyApplication.instance.getAdResponse(context).getBackInterOnTimeLoad()) {

                    // Reached when the provider is not 1 to 3 and ads, Google back interstitials
                    // and back on-time loading are all on; BackInterstitialLoadCallback and
                    // InterstitialFullScreenCallback dismiss this dialog.
                    Dialog loadingDialog = new Dialog(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = inflater.inflate(R.layout.ad_dialog, null);
                    loadingDialog.setContentView(view);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();

                    Constant.logAdmob("call load Back InterAds At a time");
                    // Uses the back ad unit id, while the preload always uses the forward one; the
                    // loaded ad is shown at once and never stored in the static slot.
                    InterstitialAd.load(context, MyApplication.instance.getAdResponse(context).getAdmobBackInterId(), new AdRequest.Builder().build(), new BackInterstitialLoadCallback(this, loadingDialog, context, listener));
                } else {
                    loadInterstitial(context);
                    // Same backup order as showInterstitial; for backup provider 1,
                    // getCallInterAsBack again picks between the two provider-1 managers.
                    int backupAdPro = MyApplication.instance.getAdResponse(context).getAfterAdmobAdLoadAtTime();
                    if (backupAdPro == 1) {
                        loadInterstitial(context);
                        if (MyApplication.instance.getAdResponse(context).getCallInterAsBack()) {
                            ads.InterstitialAdManager.getInstance().showBackIntervalInterstitial(context, new BackPrimaryAdClosedForwarder(listener));
                        } else {
                            ads.InterstitialAds.getInstance().showWithInterval(context, new BackFallbackAdClosedForwarder(listener));
                        }
                    } else if (backupAdPro == 2) {
                        loadInterstitial(context);
                        BackInterstitialAds.getInstance().showBackAd(context, new BackMediaFallbackAdClosedForwarder(listener));
                    } else if (backupAdPro == 3) {
                        loadInterstitial(context);
                        new BackInterstitialManager().showBackAd(context, new BackSpecialFallbackAdClosedForwarder(listener));
                    } else {
                        // No backup provider is set, so the listener runs at once and no ad
                        // appears.
                        listener.onAdClosed();
                    }
                }
            }
        } else {
            // Not due: with interval 4 and a count of 2, this stores 3 and calls the listener
            // without an ad.
            current++;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", current);
            if (callback != null) {
                callback.onAdClosed();
            }
        }
    }

    /**
     * The show methods use this callback to hand control back to the caller; the not-due and
     * no-backup branches call it directly.
     */
    public interface OnAdClosedListener {
        void onAdClosed();
    }
}
