/*
 * Loads and shows one Google app-open ad, held in a static field, and releases the splash flow's
 * proceed callback. Construction registers the object for activity callbacks, which keep activity
 * pointing at the last started or resumed activity. It also registers for process lifecycle
 * events, so each time the process comes to the foreground, onStart tries showAdIfAvailable.
 * loadAd requests an ad when the switches allow, and the load callback stores the ad with its load
 * time. After an ad is dismissed or fails to show, the ad is cleared, a pending splash callback
 * runs, and a new load starts.
 */
package com.lanmelix.applock.password.AllAds.Google;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.lanmelix.applock.password.AllAdsSwitch;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.AllAds.AdsActivity.SplashActivity;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenSplashManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public AppOpenAd.AppOpenAdLoadCallback adCallback;
    /**
     * Load state: 0 idle or reset after a show, 4 while a load is in flight, 1 loaded, 2 load
     * failed; only 4 blocks a new loadAd.
     */
    public int adState = 0;
    public interface Callback {
    }
    public final MyApplication application;
    public Callback callback;
    /**
     * When true, the next show outcome (dismissal, failed show, or nothing to show) calls proceed
     * on callback, then clears this flag so proceed fires once.
     */
    public boolean pendingCallback = false;
    /**
     * Static, so the ad and the showing flag are shared by every instance of the manager.
     */
    public static AppOpenAd appOpenAd;
    public static boolean isShowingAd;
    /**
     * Wall-clock millis of the last successful load, read by isAdAvailable.
     */
    public long loadTime = 0;

    public AppOpenSplashManager(MyApplication myApplication, Callback callback) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.callback = callback;
    }

    public final void loadAd(Activity splashActivity) {
        activity = splashActivity;
        if (AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            // Loads only when the ad response's all-ads and open-ad flags are on, no fresh ad is
            // held, and no load is in flight. adState is set to 4 before the request, so repeated
            // calls during a load are ignored.
            if (MyApplication.instance.getAdResponse(activity).getAllAdsOnOff() && MyApplication.instance.getAdResponse(activity).getAllOpenAdOnOff() && !isAdAvailable() && this.adState != 4) {
                this.adState = 4;
                adCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        adState = 1;
                        AppOpenSplashManager.appOpenAd = appOpenAd;
                        loadTime = System.currentTimeMillis();
                        Log.e("AppOpenAd : ", "Loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves state 2, which does not block the next loadAd from
                        // trying again.
                        adState = 2;
                        Log.e("AppOpenAd : ", new StringBuilder("LoadAdError").append(loadAdError.getMessage()).toString());
                    }
                };
                // Requests a portrait app-open ad with the configured unit id; the result arrives
                // in adCallback.
                AppOpenAd.load(
                        application, MyApplication.instance.getAdResponse(activity).getAdmobOpenAdId(), new AdRequest.Builder().build(),
                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adCallback);
            }
        }
    }

    public final boolean isAdAvailable() {
        // An ad counts as available for 4 hours after loading: 1000*60*60*4 = 14,400,000 ms. For
        // example, an ad loaded 5 hours ago is treated as absent, though the field itself is not
        // cleared here.
        return appOpenAd != null && (System.currentTimeMillis() - loadTime) < 1000 * 60 * 60 * 4;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    public final void showAdIfAvailable() {
        // No ad is shown over PatternScreenView_Activity; this is checked both by type and by
        // simple class name.
        if (activity != null) {
            if (activity instanceof PatternScreenView_Activity) return;
            if (activity.getClass().getSimpleName().equalsIgnoreCase("PatternScreenView_Activity"))
                return;
        }

        if (!isShowingAd && isAdAvailable()) {
            Log.e("AppOpenAd : ", "show");
            // The full-screen callback is attached right after show; isShowingAd becomes true only
            // when the ad reports it is shown.
            appOpenAd.show(activity);
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Dismissal resets the ad and state so isAdAvailable is false until the next
                    // load, then a replacement load starts for the current activity.
                    appOpenAd = null;
                    isShowingAd = false;
                    adState = 0;
                    if (pendingCallback) {
                        ((SplashActivity.AdTask.SplashCallback) callback).proceed();
                        pendingCallback = false;
                    }
                    loadAd(activity);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.e("AppOpenAd : ", "onAdFailedToShowFullScreenContent");
                    // The ad that failed is discarded and a new one requested, as after dismissal.
                    appOpenAd = null;
                    adState = 0;
                    if (pendingCallback) {
                        ((SplashActivity.AdTask.SplashCallback) callback).proceed();
                        pendingCallback = false;
                    }
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    isShowingAd = true;
                    Log.e("AppOpenAd : ", "onAdShowedFullScreenContent");
                }
            });
        } else {
            // With nothing to show, a waiting splash callback is released at once, so the splash
            // flow does not wait for an ad.
            Log.e("AppOpenAd : ELSE", new StringBuilder("isShowingAd : ").append(isShowingAd).toString());
            Log.e("AppOpenAd : ELSE", "isAdAvailable : " + isAdAvailable());
            if (callback != null) {
                if (pendingCallback) {
                    ((SplashActivity.AdTask.SplashCallback) callback).proceed();
                    pendingCallback = false;
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Log.e("OPENADS-->", "onActivityCreated");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.e("OPENADS-->", "onActivityStarted");
        // Start and resume both record the activity, so a later show targets the one in front.
        this.activity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.e("OPENADS-->", "onActivityResumed");
        this.activity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.e("OPENADS-->", "onActivitySaveInstanceState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even if another activity is current; the
        // next start or resume sets it again.
        this.activity = null;
        Log.e("OPENADS-->", "onActivityDestroyed: onActivityDestroyed");
    }
}
