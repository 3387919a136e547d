/*
 * Preloads one AppLovin native ad view for the lock screen and places it into the activity's
 * nativeAd container. loadAd keeps at most one ready view in the static cache and destroys the ad
 * and loader it replaces. showAd takes that view, displays it and starts the next load. When
 * nothing is cached or attaching fails, showLockscreenAd picks another network from remote config.
 */
package app.ads;

import android.app.Activity;
import com.lanmelix.applock.password.AdLoadingSwitch;
import com.lanmelix.applock.password.AllAdsSwitch;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;


import app.ads3.LockScreenAdManager;

public final class LockscreenNativeAds {

    public static LockscreenNativeAds instance;
    /**
     * Checked and set only while AdLoadingSwitch is on. It is not cleared on a successful load;
     * showAd clears it after using the view so that the following loadAd can proceed.
     */
    public boolean isLoading = false;
    /**
     * Holds zero or one view: the load listener clears it before adding, and showAd clears it when
     * taking the view.
     */
    public static ArrayList<MaxNativeAdView> cachedAds = new ArrayList();
    /**
     * The ad and loader behind the cached view, destroyed when a newer load replaces that view.
     */
    public static MaxAd cachedAd;
    public static MaxNativeAdLoader cachedAdLoader;

    public static LockscreenNativeAds getInstance() {
        if (instance == null) {
            instance = new LockscreenNativeAds();
        }
        return instance;
    }

    public void showLockscreenAd(Activity activity) {

        // Values 0, 1 and 2 each select one fallback network. Any other value defers to a second
        // setting with the same mapping, and if that value is also unmapped, no ad is shown.
        switch (MyApplication.instance.getAdResponse(activity).getAfterApplovinAd()) {
            case 0:
                app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(activity);

                break;
            case 1:
                ads.LockscreenNativeAds.getInstance().showCachedAd(activity);

                break;
            case 2:
                LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);

                break;

            default:
                // Fall back to the backup network setting
                switch (MyApplication.instance.getAdResponse(activity).getAfterApplovinAdLoadAtTime()) {
                    case 0:
                        app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(activity);

                        break;
                    case 1:
                        ads.LockscreenNativeAds.getInstance().showCachedAd(activity);

                        break;
                    case 2:
                        LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);

                        break;

                    default:
                        break;
                }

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
        if (AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            // Unlike NativeAds, only getAllNativeAdOnOff gates the load; there is no separate
            // AppLovin switch here.
            if (MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()) {

                Constant.logApplovin("Applovin_Native : call to Load ");
                String applovin_id = MyApplication.instance.getAdResponse(activity).getApplovinNativeId();
                // Loader and template view are built on the application context, so neither is
                // handed the requesting activity.
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovin_id, activity.getApplicationContext());
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                        Constant.logApplovin("Applovin_Native : onNativeAdLoaded");
                        // Clearing first keeps only the newest view; the ad it replaces is
                        // destroyed with its loader.
                        if (cachedAds.size() > 0) {
                            cachedAdLoader.destroy(cachedAd);
                            cachedAdLoader.destroy();
                        }
                        // The references are kept so the next load can release this ad if its view
                        // is still cached and unshown.
                        cachedAd = ad;
                        cachedAdLoader = nativeAdLoader;
                        cachedAds.clear();
                        cachedAds.add(nativeAdView);

                    }

                    @Override
                    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                        // Failure releases the guard and destroys this loader. Unlike the
                        // interstitials, no retry is issued, so a new load waits for the next
                        // showAd or loadAd call.
                        isLoading = false;
                        nativeAdLoader.destroy();
                        Constant.logApplovin(new StringBuilder("Applovin_Native : onNativeAdLoadFailed : ")
                                .append(error.getMessage()).toString());
                    }

                    @Override
                    public void onNativeAdClicked(MaxAd ad) {
                    }
                });


                final MaxNativeAdViewBinder binder;
                final MaxNativeAdView nativeAdView;
                // Only the config value "1" selects the gnt_ layout; any other value uses the
                // default layout. Both layouts bind the same view ids, so the rest of the code
                // treats them alike.
                if (MyApplication.instance.getAdResponse(activity).getExtarParam14().equalsIgnoreCase("1")) {
                    binder = new MaxNativeAdViewBinder.Builder(R.layout.gnt_applovin_native_big_lockscreen)
                            .setTitleTextViewId(R.id.title_text_view)
                            .setBodyTextViewId(R.id.body_text_view)
                            .setAdvertiserTextViewId(R.id.advertiser_textView)
                            .setIconImageViewId(R.id.icon_image_view)
                            .setMediaContentViewGroupId(R.id.media_view_container)
                            .setOptionsContentViewGroupId(R.id.ad_options_view)
                            .setCallToActionButtonId(R.id.cta_button)
                            .build();
                    nativeAdView = new MaxNativeAdView(binder, activity.getApplicationContext());
                } else {
                    binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_big_lockscreen)
                            .setTitleTextViewId(R.id.title_text_view)
                            .setBodyTextViewId(R.id.body_text_view)
                            .setAdvertiserTextViewId(R.id.advertiser_textView)
                            .setIconImageViewId(R.id.icon_image_view)
                            .setMediaContentViewGroupId(R.id.media_view_container)
                            .setOptionsContentViewGroupId(R.id.ad_options_view)
                            .setCallToActionButtonId(R.id.cta_button)
                            .build();

                    nativeAdView = new MaxNativeAdView(binder, activity.getApplicationContext());
                }
                // The SDK renders into this template view and reports the result through
                // onNativeAdLoaded, where it is cached.
                nativeAdLoader.loadAd(nativeAdView);


            } else {
                // Without a request to wait for, the guard is released again.
                isLoading = false;
            }
        } else {
            isLoading = false;
        }
    }

    public void showAd(Activity activity) {

        FrameLayout nativeAd;
        nativeAd = activity.findViewById(R.id.nativeAd);

        TextView adSpace = activity.findViewById(R.id.ad_space);
        // The cache is emptied before attaching, so a view is taken out of the cache at most once,
        // even if attaching fails.
        if (cachedAds.size() > 0) {
            MaxNativeAdView nativeAdView = cachedAds.get(0);
            cachedAds.clear();
            try {
                // An Android view can have only one parent; detaching it from an earlier container
                // keeps addView from throwing IllegalStateException.
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);

                }
                nativeAd.addView(nativeAdView);

            } catch (Exception e) {
                // If attaching fails, the cached view is already dropped, and a fallback network
                // fills the lock screen instead.
                showLockscreenAd(activity);
                return;
            }
            adSpace.setVisibility(View.GONE);
            nativeAd.setVisibility(View.VISIBLE);
            // Releasing the guard here lets the immediate reload pass it, because a successful
            // load never clears it.
            isLoading = false;
            loadAd(activity);
            Bundle params = new Bundle();
            params.putString("BigNative", "Applovin");
            // Logged only on the AppLovin path; the fallback calls above do not reach this event
            // here.
            FirebaseAnalytics.getInstance(activity).logEvent("LOCKSCREEN_AD", params);
        } else {

            // With nothing cached, a load starts for next time and a fallback network is asked to
            // fill the screen now. If the guard is held, loadAd returns early.
            loadAd(activity);
            showLockscreenAd(activity);

        }


    }


}
