/*
 * Listens to one Facebook interstitial requested on the spot by InterstitialAds.showInterstitial.
 * When the ad loads, it closes the waiting dialog, advances the stored interval counter and shows
 * the ad. On error or dismissal, it reports the close through InterstitialAds.pendingCallback and
 * has the manager preload the next ad.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.lanmelix.applock.password.AllAds.Constant;
import config.ConfigHolder;

public final class InterstitialLoadListener implements InterstitialAdListener {

    private final Activity activity;
    private final Dialog dialog;
    private final InterstitialAd interstitialAd;
    private final InterstitialAds manager;

    public InterstitialLoadListener(InterstitialAds manager,
                                    Activity activity,
                                    Dialog dialog,
                                    InterstitialAd interstitialAd) {
        this.manager = manager;
        this.activity = activity;
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Same counter as showWithInterval. A shown ad moves it off the multiple, for example from
        // 3 to 4 with interval 3, so the next two calls are skipped.
        int counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");
        counts = counts + 1;
        ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);
        interstitialAd.show();
        Constant.logFacebook("FB_Back_InterAds : onAdLoaded At a Time");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The close goes to the static pendingCallback, not to a callback tied to this request. If
        // none is pending, nobody is told.
        InterstitialAds.AdClosedCallback pendingCallback = InterstitialAds.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.onAdClosed();
        }
        // Preloads after the failure so a later showWithInterval can use a cached ad.
        manager.loadInterstitial(activity);
        Constant.logFacebook("FB_Back_InterAds : onError At a Time" + " : " + adError.getErrorMessage());
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Constant.logFacebook("FB_Back_InterAds : onInterstitialDisplayed At a Time");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Constant.logFacebook("FB_Back_InterAds : onInterstitialDismissed At a Time");
        InterstitialAds.AdClosedCallback pendingCallback = InterstitialAds.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.onAdClosed();
        }
        manager.loadInterstitial(activity);
    }
}
