/*
 * Preloads one AppLovin native ad view and places it into a nativeAd container, found either
 * inside a given view or in the activity. loadAd caches at most one rendered view and destroys the
 * ad and loader it replaces. showNativeAdInto consumes the cached view and starts the next load.
 * When nothing is cached or attaching fails, it hands the slot to another network chosen by
 * showNativeAd.
 */
package app.ads;

import android.app.Activity;
import com.lanmelix.applock.password.AdLoadingSwitch;
import com.lanmelix.applock.password.AllAdsSwitch;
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

import java.util.ArrayList;

import app.ads2.NativeAdManager;

public final class NativeAds {

    public static NativeAds instance;
    /**
     * Checked and set only while AdLoadingSwitch is on. It is cleared on load failure or by a
     * blocking gate, and by showNativeAdInto after a view is used, but not on a successful load.
     */
    public boolean isLoading = false;
    /**
     * Holds zero or one view; the load listener clears it before adding, and showNativeAdInto
     * clears it when taking the view.
     */
    public static ArrayList<MaxNativeAdView> cachedAds = new ArrayList();
    /**
     * The ad and loader behind the cached view, destroyed when a newer load replaces that view.
     */
    public static MaxAd cachedAd;
    public static MaxNativeAdLoader cachedAdLoader;

    public static NativeAds getInstance() {
        if (instance == null) {
            instance = new NativeAds();
        }
        return instance;
    }

    public void showNativeAd(Activity activity, View adView) {



        int selectedAd = MyApplication.instance.getAdResponse(activity).getAfterApplovinAd();

        // Values 0, 1 and 2 select three other networks, each passed the same adView. Any other
        // value leaves the slot as it is.
        switch (selectedAd) {
            case 0:
                NativeAdManager.getInstance().showNativeAd(activity, adView);
                break;

            case 1:
                ads.NativeAds.getInstance().showNative(activity, adView);
                break;

            case 2:
                app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, adView);



                break;

            default:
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

        // Three gates must all be on: the global switch, native ads in general, and the AppLovin
        // native unit.
        if (AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            if (MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()) {
                if (MyApplication.instance.getAdResponse(activity).getApplovinNativeAdsOnOff()) {
                    Constant.logApplovin("Applovin_Native : call to Load ");
                    String applovin_id = MyApplication.instance.getAdResponse(activity).getApplovinNativeId();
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
                            // The references are kept so the next load can release this ad if its
                            // view is still cached and unshown.
                            cachedAd = ad;
                            cachedAdLoader = nativeAdLoader;
                            cachedAds.clear();
                            cachedAds.add(nativeAdView);

                        }

                        @Override
                        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                            // Failure releases the guard and destroys this loader without
                            // retrying.
                            isLoading = false;
                            nativeAdLoader.destroy();
                            Constant.logApplovin(new StringBuilder("Applovin_Native : onNativeAdLoadFailed : ")
                                    .append(error.getMessage()).toString());
                        }

                        @Override
                        public void onNativeAdClicked(MaxAd ad) {
                        }
                    });


                    MaxNativeAdViewBinder binder;
                    MaxNativeAdView nativeAdView;
                    // Only size 1 selects the gnt_ layout; any other size uses the default layout.
                    // Both bind the same ids.
                    if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
                        binder = new MaxNativeAdViewBinder.Builder(R.layout.gnt_applovin_native_big)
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
                        binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_big)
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
        } else {
            isLoading = false;
        }


    }

    public void showNativeAdInto(Activity activity, View adView) {
        FrameLayout nativeAd;
        // A null adView means the container and placeholder are looked up in the activity;
        // otherwise they are found only inside adView, so both ids must exist in whichever tree is
        // used.
        if (adView != null) {
            nativeAd = adView.findViewById(R.id.nativeAd);
        } else {
            nativeAd = activity.findViewById(R.id.nativeAd);
        }

        TextView adSpace = adView != null ? adView.findViewById(R.id.ad_space) : activity.findViewById(R.id.ad_space);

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
                // When attaching fails, the already dropped view is replaced by the fallback
                // network in the same adView.
                showNativeAd(activity, adView);
                return;
            }
            adSpace.setVisibility(View.GONE);
            nativeAd.setVisibility(View.VISIBLE);
            // Releasing the guard lets the immediate reload pass it, because a successful load
            // never clears it.
            isLoading = false;

            loadAd(activity);
        } else {

            // With nothing cached, a load starts for next time and a fallback network fills the
            // slot now; loadAd returns early if the guard is held.
            loadAd(activity);
            showNativeAd(activity, adView);

        }





    }
}
