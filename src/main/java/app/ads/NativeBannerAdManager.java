/*
 * Preloads one AppLovin MAX native banner and places it into a host's nativeAdBanner frame, or
 * else hands the slot to one of three other ad sources picked by getAfterApplovinAd in the server
 * response. loadAd builds the loader and view binder; on success the callback keeps only the
 * newest view in the static cachedAds, with its ad and loader. refreshBanner takes that view,
 * attaches it and starts the next load. The loading flag links them: a load sets it only while
 * AdLoadingSwitch is on, and it is cleared by a failed load, by the switch checks, or by
 * refreshBanner once it has used a view.
 */
package app.ads;

import android.app.Activity;
import com.lanmelix.applock.password.AdLoadingSwitch;
import com.lanmelix.applock.password.AllAdsSwitch;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads2.NativeBannerAds;

import app.ads3.NativeBannerManager;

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

public final class NativeBannerAdManager {
    public static NativeBannerAdManager instance = null;

    /**
     * Creates the shared instance on the first call and returns it afterwards; loading belongs to
     * this instance, while the cache fields are static and shared.
     */
    public static NativeBannerAdManager getInstance() {
        if (instance == null) {
            instance = new NativeBannerAdManager();
        }
        return instance;
    }

    public boolean loading = false;
    /**
     * Holds at most one view, because the load callback clears the list before adding and
     * refreshBanner clears it after taking the view.
     */
    public static ArrayList<MaxNativeAdView> cachedAds = new ArrayList<>();
    /**
     * The ad and loader behind the cached view, destroyed when a newer load replaces that view.
     */
    public static MaxAd cachedAd;
    public static MaxNativeAdLoader cachedAdLoader;

    /**
     * Type 0, 1 and 2 each go to a different ad class; any other value shows nothing.
     */
    public void showAd(Activity activity, View view) {
        int type = MyApplication.instance.getAdResponse(activity).getAfterApplovinAd();
        if (type == 0) {
            NativeBannerAds.getInstance().showNativeBanner(activity, view);
        } else if (type == 1) {
            ads.NativeBannerAds.getInstance().renderAd(activity, view);
        } else if (type == 2) {
            NativeBannerManager.getInstance().showLoadedAd(activity, view);
        }
    }

    public void loadAd(Activity activity) {
        if (AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            // The in-flight guard applies only when AdLoadingSwitch.isOn is true; otherwise each call starts a
            // new load.
            if (loading) return;
            loading = true;
        }

        // Without a request to wait for, the guard is released again.
        if (!AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            loading = false;
            return;
        }

        if (!MyApplication.instance.getAdResponse(activity).getAllNativeBannerAdOnOff() || !MyApplication.instance.getAdResponse(activity).getApplovinNativeBannerAdsOnOff()) {
            loading = false;
            return;
        }

        Constant.logApplovin("Applovin_NativeBanner : onNativeAdLoaded");

        String applovinId = MyApplication.instance.getAdResponse(activity).getApplovinNativeBannerId();
        // Each call makes a new loader; only a loader whose ad loads is kept in cachedAdLoader,
        // and a failed one is destroyed in its own callback.
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(applovinId, activity.getApplicationContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                Constant.logApplovin("Applovin_NativeBanner : onNativeAdLoaded");

                // Clearing first keeps only the newest view; the ad it replaces is destroyed
                // with its loader. loading is not reset here; refreshBanner resets it after
                // consuming the view.
                if (cachedAds.size() > 0) {
                    // Runs only while an unused view is still cached; once refreshBanner has taken
                    // the view, the older ad and loader are not destroyed here.
                    cachedAdLoader.destroy(cachedAd);
                    cachedAdLoader.destroy();
                }
                cachedAd = maxAd;
                cachedAdLoader = nativeAdLoader;
                cachedAds.clear();
                cachedAds.add(maxNativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                // Clearing the flag lets the next loadAd start a request even while the in-flight
                // guard is active.
                loading = false;
                nativeAdLoader.destroy();
                Constant.logApplovin("Applovin_NativeBanner : onNativeAdLoadFailed : " + maxError.toString());
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
            }
        });

        // Create a native ad view
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.applovin_native_banner)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        // The loader renders into this view, and the same view is what onNativeAdLoaded receives
        // and caches.
        MaxNativeAdView nativeAdView = new MaxNativeAdView(binder, activity.getApplicationContext());
        nativeAdLoader.loadAd(nativeAdView);
    }

    /**
     * Looks up the frame and placeholder inside view when one is given, and in the activity's
     * layout otherwise.
     */
    public void refreshBanner(Activity activity, View view) {
        FrameLayout frameLayout;
        if (view != null) {
            frameLayout = view.findViewById(R.id.nativeAdBanner);
        } else {
            frameLayout = activity.findViewById(R.id.nativeAdBanner);
        }

        TextView adSpace;
        if (view != null) {
            adSpace = view.findViewById(R.id.ad_space_banner);
        } else {
            adSpace = activity.findViewById(R.id.ad_space_banner);
        }

        if (cachedAds.size() > 0) {
            MaxNativeAdView nativeAdView = cachedAds.get(0);
            // Clearing before attaching means the view is used up even if attaching fails.
            cachedAds.clear();
            try {
                // A view still held by an earlier parent must be detached first, or addView throws
                // IllegalStateException.
                if (nativeAdView.getParent() != null) {
                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                }
                frameLayout.addView(nativeAdView);
            } catch (Exception e) {
                showAd(activity, view);
                return;
            }
            adSpace.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // The guard is cleared right before loadAd so that the next banner can preload.
            loading = false;
            loadAd(activity);
        } else {
            // With nothing cached, a load is started for the next refresh and the fallback source
            // fills the slot now.
            loadAd(activity);
            showAd(activity, view);
        }
    }

}
