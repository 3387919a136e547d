/*
 * Chooses and shows interstitial ads across Facebook and the app.ads, app.ads2 and app.ads3
 * managers, driven by values from MyApplication's ad response. A shared instance keeps one
 * preloaded Facebook interstitial in the static interstitialAd slot, guarded by isLoading, and
 * loadInterstitial refills it after each dismissal. showIntervalInterstitial and
 * showBackIntervalInterstitial count calls in ConfigHolder's store and show an ad only on
 * multiples of the configured interval. They use the preloaded ad when it is ready and otherwise
 * delegate to showInterstitial or showBackInterstitial. Those two either route by network value to
 * another manager, load a Facebook ad on demand behind a dialog, or report the close at once.
 * Depending on the path, the caller's AdClosedListener is reached directly, through a forwarder
 * class, or through the static closeCallback.
 */
package ads;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import config.ConfigHolder;

public final class InterstitialAdManager {

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * preloaded ad and closeCallback are static, so they are shared even by instances made with
     * the public constructor.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Filled by getInstance on first use.
     */
    public static InterstitialAdManager instance;

    /**
     * The preloaded Facebook ad. The preload listener's onAdLoaded sets it, and it is set back to
     * null on display or error so that a shown or failed ad is not offered again. Both interval
     * methods read it.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set while a preload is in flight, but only when AdLoadingSwitch.isOn passes. Dismissal, an error or an
     * invalidated ad clears it.
     */
    public boolean isLoading;

    /**
     * isLoading starts false, so the first loadInterstitial call is never held back by the guard.
     */
    public InterstitialAdManager() {
        this.isLoading = false;
    }

    // Networks 0, 2 and 3 are shown by their own managers; any other value tries Facebook first,
    // then the fallback network.
    public final void showInterstitial(android.app.Activity activity, AdClosedListener adClosedListener) {
        int network = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (network == 0) {
            // Each branch first requests a Facebook preload, so a later interval call can find a
            // ready ad even though this call shows through another manager.
            loadInterstitial(activity);
            // The forwarder only relays the other manager's close event to adClosedListener.
            app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, new PrimaryCloseForwarder(adClosedListener));
        } else if (network == 2) {
            loadInterstitial(activity);
            app.ads.InterstitialAds.getInstance().showWithInterval(activity, new SecondaryCloseForwarder(adClosedListener));
        } else if (network == 3) {
            loadInterstitial(activity);
            new app.ads3.InterstitialManager().showInterstitial(activity, new TertiaryCloseForwarder(adClosedListener));

        } else {
            // Facebook is tried only when AllAdsSwitch.isOn passes. Otherwise the fallback network decides.
            if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
                if (MyApplication.instance.getAdResponse(activity).getFbInterAdsOnOff()) {
                    // getInterOnTimeLoad chooses load-on-demand here. loadInterstitial requests
                    // only when it is false, so for the same settings the two never both load a
                    // Facebook ad.
                    if (MyApplication.instance.getAdResponse(activity).getInterOnTimeLoad()) {
                        Constant.logFacebook("FB_InterAds : Show Inter At a Time");

                        // Load and show right away behind a blocking dialog.
                        android.app.Dialog dialog = new android.app.Dialog(activity);
                        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
                        android.view.View view = inflater.inflate(R.layout.ad_dialog, null);
                        dialog.setContentView(view);
                        // Because the dialog cannot be cancelled, only
                        // IntervalInterstitialListener ends it, on load or on error.
                        dialog.setCancelable(false);
                        dialog.show();
                        String adUnitId = MyApplication.instance.getAdResponse(activity).getFbInterId();
                        // This is a fresh ad object, separate from the static preload slot, so
                        // this on-demand ad never replaces interstitialAd.
                        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);

                        // This listener reports through closeCallback, not adClosedListener, so
                        // closeCallback must already hold the caller's listener, as
                        // showIntervalInterstitial arranges.
                        com.facebook.ads.InterstitialAdListener interstitialAdListener = new IntervalInterstitialListener(this, activity, dialog, interstitialAd);
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    } else {
                        // With AdLoadingSwitch passing, this call starts a preload and leaves
                        // isLoading set. The repeated loadInterstitial in the chosen branch below
                        // then returns at the guard.
                        loadInterstitial(activity);
                        // The fallback network uses the same 0, 2 and 3 values. Any other value
                        // shows no ad at all.
                        int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                        if (fallbackNetwork == 0) {
                            loadInterstitial(activity);
                            app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, new PrimaryFallbackCloseForwarder(adClosedListener));
                        } else if (fallbackNetwork == 2) {
                            loadInterstitial(activity);
                            app.ads.InterstitialAds.getInstance().showWithInterval(activity, new SecondaryFallbackCloseForwarder(adClosedListener));

                        } else if (fallbackNetwork == 3) {
                            loadInterstitial(activity);
                            new app.ads3.InterstitialManager().showInterstitial(activity, new TertiaryFallbackCloseForwarder(adClosedListener));

                        } else {
                            // No network is left to try, so the caller is released at once without
                            // an ad.
                            adClosedListener.onAdClosed();

                        }
                    }
                } else {
                    // With Facebook switched off, this loadInterstitial call only resets
                    // isLoading, and the fallback network shows the ad.
                    loadInterstitial(activity);
                    int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                    if (fallbackNetwork == 0) {
                        loadInterstitial(activity);
                        app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, new PrimaryFallbackCloseForwarder(adClosedListener));
                    } else if (fallbackNetwork == 2) {
                        loadInterstitial(activity);
                        app.ads.InterstitialAds.getInstance().showWithInterval(activity, new SecondaryFallbackCloseForwarder(adClosedListener));

                    } else if (fallbackNetwork == 3) {
                        loadInterstitial(activity);
                        new app.ads3.InterstitialManager().showInterstitial(activity, new TertiaryFallbackCloseForwarder(adClosedListener));

                    } else {
                        adClosedListener.onAdClosed();

                    }

                }
            } else {
                // Same fallback chain, used when AllAdsSwitch.isOn fails.
                loadInterstitial(activity);
                int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                if (fallbackNetwork == 0) {
                    loadInterstitial(activity);
                    app.ads2.InterstitialAdManager.getInstance().showInterstitial(activity, new PrimaryFallbackCloseForwarder(adClosedListener));
                } else if (fallbackNetwork == 2) {
                    loadInterstitial(activity);
                    app.ads.InterstitialAds.getInstance().showWithInterval(activity, new SecondaryFallbackCloseForwarder(adClosedListener));

                } else if (fallbackNetwork == 3) {
                    loadInterstitial(activity);
                    new app.ads3.InterstitialManager().showInterstitial(activity, new TertiaryFallbackCloseForwarder(adClosedListener));

                } else {
                    adClosedListener.onAdClosed();

                }

            }
        }
    }

    /**
     * Mirrors showInterstitial for back presses, reading the back-specific response values and
     * calling each manager's back-ad method instead.
     */
    public final void showBackInterstitial(android.app.Activity activity, AdClosedListener adClosedListener) {

        // Same getAfterFacebookAd routing as showInterstitial. Every branch still preloads the
        // regular Facebook interstitial, since loadInterstitial reads getFbInterId.
        int network = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (network == 0) {
            loadInterstitial(activity);
            // getCallInterAsBack chooses between the ads2 interstitial manager's back method and
            // its separate back-ad manager, each with its own forwarder type.
            if (MyApplication.instance.getAdResponse(activity).getCallInterAsBack()) {
                app.ads2.InterstitialAdManager.getInstance().showBackInterstitial(activity, new BackPrimaryInterstitialCloseForwarder(adClosedListener));
            } else {
                app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, new BackPrimaryCloseForwarder(adClosedListener));
            }

        } else if (network == 2) {
            loadInterstitial(activity);
            app.ads.BackInterstitialAds.getInstance().showBackAd(activity, new BackSecondaryCloseForwarder(adClosedListener));

        } else if (network == 3) {
            loadInterstitial(activity);
            new app.ads3.BackInterstitialManager().showBackAd(activity, new BackTertiaryCloseForwarder(adClosedListener));

        } else {
            if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
                // These back flags are independent of the forward flags that loadInterstitial
                // tests, so an on-demand back load can run alongside a forward preload.
                if (MyApplication.instance.getAdResponse(activity).getFbBackInterAdsOnOff()) {
                    if (MyApplication.instance.getAdResponse(activity).getBackInterOnTimeLoad()) {
                        Constant.logFacebook("FB_Back_InterAds : Show Inter At a Time");

                        // Load and show right away behind a blocking dialog.
                        android.app.Dialog dialog = new android.app.Dialog(activity);
                        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
                        android.view.View view = inflater.inflate(R.layout.ad_dialog, null);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.show();
                        // The ad unit comes from getFbBackInterId rather than the getFbInterId
                        // used for preloading.
                        String adUnitId = MyApplication.instance.getAdResponse(activity).getFbBackInterId();
                        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);

                        // BackInterstitialListener shows the ad on load and advances
                        // App_Back_Interval_count, the counter showBackIntervalInterstitial reads.
                        // The close again goes through closeCallback.
                        com.facebook.ads.InterstitialAdListener interstitialAdListener = new BackInterstitialListener(this, activity, dialog, interstitialAd);
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    } else {
                        loadInterstitial(activity);
                        int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                        if (fallbackNetwork == 0) {
                            loadInterstitial(activity);
                            if (MyApplication.instance.getAdResponse(activity).getCallInterAsBack()) {
                                app.ads2.InterstitialAdManager.getInstance().showBackInterstitial(activity, new BackFallbackCloseForwarder(adClosedListener));
                            } else {
                                app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, new BackFallbackPrimaryCloseForwarder(adClosedListener));
                            }
                        } else if (fallbackNetwork == 2) {
                            loadInterstitial(activity);
                            app.ads.BackInterstitialAds.getInstance().showBackAd(activity, new BackFallbackSecondaryCloseForwarder(adClosedListener));

                        } else if (fallbackNetwork == 3) {
                            loadInterstitial(activity);
                            new app.ads3.BackInterstitialManager().showBackAd(activity, new BackFallbackTertiaryCloseForwarder(adClosedListener));

                        } else {
                            // An unrecognised fallback value means no ad, and the caller continues
                            // immediately.
                            adClosedListener.onAdClosed();

                        }
                    }
                } else {
                    loadInterstitial(activity);
                    int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                    if (fallbackNetwork == 0) {
                        loadInterstitial(activity);
                        if (MyApplication.instance.getAdResponse(activity).getCallInterAsBack()) {
                            app.ads2.InterstitialAdManager.getInstance().showBackInterstitial(activity, new BackFallbackCloseForwarder(adClosedListener));
                        } else {
                            app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, new BackFallbackPrimaryCloseForwarder(adClosedListener));
                        }
                    } else if (fallbackNetwork == 2) {
                        loadInterstitial(activity);
                        app.ads.BackInterstitialAds.getInstance().showBackAd(activity, new BackFallbackSecondaryCloseForwarder(adClosedListener));

                    } else if (fallbackNetwork == 3) {
                        loadInterstitial(activity);
                        new app.ads3.BackInterstitialManager().showBackAd(activity, new BackFallbackTertiaryCloseForwarder(adClosedListener));

                    } else {
                        adClosedListener.onAdClosed();

                    }
                }
            } else {
                // With AllAdsSwitch still failing, loadInterstitial here only clears isLoading,
                // and the fallback networks alone are tried.
                loadInterstitial(activity);
                int fallbackNetwork = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                if (fallbackNetwork == 0) {
                    loadInterstitial(activity);
                    if (MyApplication.instance.getAdResponse(activity).getCallInterAsBack()) {
                        app.ads2.InterstitialAdManager.getInstance().showBackInterstitial(activity, new BackFallbackCloseForwarder(adClosedListener));
                    } else {
                        app.ads2.BackInterstitialManager.getInstance().showBackAd(activity, new BackFallbackPrimaryCloseForwarder(adClosedListener));
                    }
                } else if (fallbackNetwork == 2) {
                    loadInterstitial(activity);
                    app.ads.BackInterstitialAds.getInstance().showBackAd(activity, new BackFallbackSecondaryCloseForwarder(adClosedListener));

                } else if (fallbackNetwork == 3) {
                    loadInterstitial(activity);
                    new app.ads3.BackInterstitialManager().showBackAd(activity, new BackFallbackTertiaryCloseForwarder(adClosedListener));

                } else {
                    adClosedListener.onAdClosed();

                }
            }
        }


    }

    /**
     * Preloads a Facebook interstitial into the static slot, but only when Facebook is enabled
     * with preload. Without AdLoadingSwitch.isOn passing, isLoading is not checked, so repeated calls can each
     * start a load.
     */
    public final void loadInterstitial(android.app.Activity activity) {

        // The guard is claimed before the other checks, so every exit below that starts no request
        // must clear it again.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (isLoading)
                return;
            isLoading = true;
        }
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            if (MyApplication.instance.getAdResponse(activity).getFbInterAdsOnOff()) {
                // Requests are made here only in preload mode. Load-on-demand is left to the show
                // methods.
                if (!MyApplication.instance.getAdResponse(activity).getInterOnTimeLoad()) {
                    Constant.logFacebook("FB_InterAds : call to load");
                    String adUnitId = MyApplication.instance.getAdResponse(activity).getFbInterId();
                    // A new ad object is made for each request, and it reaches the static slot
                    // only in onAdLoaded. The interval methods therefore never see a half-loaded
                    // ad through this path.
                    com.facebook.ads.InterstitialAd inter = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                    com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig config = inter.buildLoadAdConfig().withAdListener(
                            new com.facebook.ads.InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Clearing the slot on display stops the interval methods from
                                    // showing the same ad twice. The next preload starts on
                                    // dismissal.
                                    interstitialAd = null;
                                    Constant.logFacebook("FB_InterAds : onInterstitialDisplayed");
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    Constant.logFacebook("FB_InterAds : onInterstitialDismissed");
                                    // isLoading must be cleared before reloading, otherwise the
                                    // guard would make the following loadInterstitial return
                                    // without a request.
                                    isLoading = false;
                                    loadInterstitial(activity);
                                    // The caller is released only after the next preload has been
                                    // requested. closeCallback is the static listener stored by
                                    // the interval methods.
                                    if (closeCallback != null) {
                                        closeCallback.onAdClosed();
                                    }

                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // There is no retry here. The slot stays empty until a later
                                    // loadInterstitial call, such as the ones the show methods
                                    // make.
                                    interstitialAd = null;
                                    Constant.logFacebook("FB_InterAds : onError : " + adError.getErrorMessage());
                                    isLoading = false;
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // isLoading stays set after a successful load. With the guard
                                    // on, no further preload starts until this ad is dismissed,
                                    // fails or is found invalidated.
                                    interstitialAd = inter;
                                    Constant.logFacebook("FB_InterAds : onAdLoaded");
                                }

                                @Override
                                public void onAdClicked(Ad ad) {

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                }
                            }).build();
                    inter.loadAd(config);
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
     * Holds the caller's listener for the current interval call and is shared by the preload
     * listener and both on-demand listeners. Each interval call overwrites it, so only the latest
     * caller is notified.
     */
    public static AdClosedListener closeCallback;

    /**
     * Shows an interstitial on every interval-th call, counting calls in App_Interval_count. On
     * other calls it just advances the count and reports closed.
     */
    public final void showIntervalInterstitial(android.app.Activity activity, AdClosedListener adClosedListener) {

        // It is stored first because the preloaded ad's dismissal and the on-demand listener
        // report only through this field.
        closeCallback = adClosedListener;
        int interval = MyApplication.instance.getAdResponse(activity).getInterCount();
        int counts = ConfigHolder.getStore().getInt("App_Interval_count");
        // interval 0 is tested first, so the modulo never divides by zero. counts >= 0 rejects
        // negatives such as -3, whose remainder by 3 is 0. With interval 3 and the count advancing
        // once per call, counts 0, 3 and 6 show an ad, while 1, 2, 4 and 5 skip.
        if (interval != 0 && counts % interval == 0 && counts >= 0) {
            closeCallback = adClosedListener;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (!interstitialAd.isAdInvalidated()) {
                    counts = ConfigHolder.getStore().getInt("App_Interval_count");
                    // The count advances here only when the preloaded ad is shown. On the
                    // showInterstitial path, IntervalInterstitialListener advances it, and this
                    // method leaves it unchanged on the other managers' paths.
                    counts++;
                    ConfigHolder.getStore().putInt("App_Interval_count", counts);
                    interstitialAd.show();
                } else {
                    // isLoading is cleared so that the loadInterstitial inside showInterstitial
                    // can get past the guard and request a replacement for the invalidated ad.
                    isLoading = false;
                    showInterstitial(activity, adClosedListener);
                }

            } else {
                // No ready preloaded ad, so showInterstitial picks another source, and the count
                // is not advanced here.
                showInterstitial(activity, adClosedListener);
            }
        } else {
            // On a skipped call, the count advances and the caller is released immediately. For
            // example, with interval 3, count 1 becomes 2 and no ad shows.
            counts++;
            ConfigHolder.getStore().putInt("App_Interval_count", counts);

            if (closeCallback != null) {
                closeCallback.onAdClosed();
            }
        }
    }

    /**
     * Back-press counterpart of showIntervalInterstitial, counting in App_Back_Interval_count
     * against getBackInterCount but showing from the same static preloaded slot.
     */
    public final void showBackIntervalInterstitial(android.app.Activity activity, AdClosedListener adClosedListener) {


        closeCallback = adClosedListener;
        int interval = MyApplication.instance.getAdResponse(activity).getBackInterCount();
        int counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");

        // Without a sign check, a negative multiple such as -4 with interval 2 also shows an ad,
        // because its remainder is 0.
        if (interval != 0 && counts % interval == 0) {
            closeCallback = adClosedListener;
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (!interstitialAd.isAdInvalidated()) {
                    counts = ConfigHolder.getStore().getInt("App_Back_Interval_count");

                    counts++;
                    ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);
                    interstitialAd.show();

                } else {
                    // Clearing isLoading lets the preload call inside showBackInterstitial request
                    // a fresh ad.
                    isLoading = false;
                    showBackInterstitial(activity, adClosedListener);
                }
            } else {
                // No ready preloaded ad, so showBackInterstitial decides. On its Facebook path,
                // BackInterstitialListener advances the back count.
                showBackInterstitial(activity, adClosedListener);
            }
        } else {

            // On a skipped back press, for example with interval 2, count 3 becomes 4 and the
            // caller continues at once, so the next back press shows an ad.
            counts++;
            ConfigHolder.getStore().putInt("App_Back_Interval_count", counts);

            if (closeCallback != null) {
                closeCallback.onAdClosed();
            }
        }
    }

    /**
     * Invoked when an ad closes, fails or is skipped, so the caller can continue.
     */
    public interface AdClosedListener {
        void onAdClosed();
    }
}
