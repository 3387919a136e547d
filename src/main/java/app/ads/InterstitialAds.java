/*
 * Shows and preloads the general AppLovin interstitial on an interval counted in a persisted
 * store. showWithInterval decides on each call whether an ad is due. If the preloaded
 * MaxInterstitialAd is ready, it shows that ad; otherwise it routes to another network through
 * showAd and starts loadAd. The static closeCallback is set before any show, and the listener that
 * loadAd attaches invokes it when the ad is hidden or fails to display.
 */
package app.ads;

import android.app.Activity;
import com.lanmelix.applock.password.AdLoadingSwitch;
import com.lanmelix.applock.password.AllAdsSwitch;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import config.ConfigHolder;

import app.ads2.InterstitialAdManager;

import app.ads3.InterstitialManager;

public final class InterstitialAds {


    public static InterstitialAds instance;
    /**
     * Checked and set only while AdLoadingSwitch is on. It is cleared on load failure, on hide, on
     * display failure, or by a blocking gate, but not on a successful load.
     */
    public boolean isLoading = false;
    /**
     * Replaced on every load that passes the guard; the listener's retries and reloads go through
     * this field, so they act on the newest instance.
     */
    public static MaxInterstitialAd interstitial;

    public static InterstitialAds getInstance() {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }

    public void showAd(Activity activity, AdClosedListener adClosedListener) {

        // Values 0, 1 and 3 select three other networks, each behind a forwarder that adapts its
        // close callback. Any other value resumes the caller at once.
        switch (MyApplication.instance.getAdResponse(activity).getAfterApplovinAd()) {
            case 0:
                InterstitialAdManager.getInstance().showInterstitial(activity, new PrimaryInterstitialCloseForwarder(adClosedListener));

                break;

            case 1:
                ads.InterstitialAdManager.getInstance().showIntervalInterstitial(activity, new SecondaryInterstitialCloseForwarder(adClosedListener));
                break;

            case 3:

                new InterstitialManager().showInterstitial(activity, new TertiaryInterstitialCloseForwarder(adClosedListener));

                break;

            default:
                adClosedListener.onAdClosed();
                break;
        }
    }

    public void loadAd(Activity activity) {

        if (AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }
        // Three config gates must all be on: the global ad switch, interstitials in general, and
        // the AppLovin interstitial unit.
        if (AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            if (MyApplication.instance.getAdResponse(activity).getAllInterAdOnOff()) {
                if (MyApplication.instance.getAdResponse(activity).getApplovinInterAdsOnOff()) {
                    Constant.logApplovin("Applovin_Inter : call to load");

                    String applovin_id = MyApplication.instance.getAdResponse(activity).getApplovinInterId();
                    interstitial = new MaxInterstitialAd(applovin_id, activity);
                    interstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            Constant.logApplovin("Applovin_Inter : onAdLoaded");

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            isLoading = false;
                            Constant.logApplovin(new StringBuilder("Applovin_Inter : onAdHidden : ").append(error.getMessage())
                                    .toString());

                            // Requests again at once on the current interstitial after a failure.
                            interstitial.loadAd();
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            Constant.logApplovin("Applovin_Inter : onAdDisplayed");
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            isLoading = false;
                            // Read at close time, so it reaches whichever caller most recently set
                            // closeCallback.
                            if (closeCallback != null) {
                                closeCallback.onAdClosed();
                            }
                            interstitial.loadAd();
                            Constant.logApplovin("Applovin_Inter : onAdHidden");

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            isLoading = false;
                            Log.e("errorLog", " :Applovin onAdDisplayFailed : ");
                            if (closeCallback != null) {
                                closeCallback.onAdClosed();
                            }

                            interstitial.loadAd();
                        }
                    });
                    interstitial.loadAd();


                } else {
                    // Without a request to wait for, the guard is released again.
                    isLoading = false;
                }
            } else {
                isLoading = false;
            }
        } else {
            isLoading = false;
        }
    }


    /**
     * Shared by showWithInterval and the AppLovin listener; each showWithInterval call overwrites
     * it.
     */
    public static AdClosedListener closeCallback;

    public interface AdClosedListener {
        void onAdClosed();
    }

    public void showWithInterval(Activity context, AdClosedListener callback) {

        closeCallback = callback;
        int interval = MyApplication.instance.getAdResponse(context).getInterCount();
        int currentCount = ConfigHolder.getStore().getInt("App_Interval_count");
        // Besides a zero interval, a negative stored count also never shows an ad; the else branch
        // moves it toward zero. Example with interval 2: counts 0, 2 and 4 are due, so every
        // second call shows an ad when one is ready.
        if (interval != 0 && currentCount % interval == 0 && currentCount >= 0) {

            try {
                closeCallback = callback;
                // Only a ready ad advances the count. When no ad is ready, the count stays due,
                // the fallback network is asked first, and a new AppLovin load starts after it.
                if (interstitial != null && interstitial.isReady()) {
                    int storedCount = ConfigHolder.getStore().getInt("App_Interval_count");
                    storedCount++;

                    ConfigHolder.getStore().putInt("App_Interval_count", storedCount);

                    interstitial.showAd();
                  } else {
                    showAd(context, callback);

                    loadAd(context);

                }
            } catch (Exception e) {
                // Any exception on the AppLovin path falls back to the network chosen by showAd.
                showAd(context, callback);
                e.toString();
            }
        } else {
            // Off-interval calls only advance the count and resume the caller right away.
            currentCount++;
            ConfigHolder.getStore().putInt("App_Interval_count", currentCount);
            if (closeCallback != null) {
                closeCallback.onAdClosed();
            }
        }
    }
}
