/*
 * Loads Google Mobile Ads banners into a FrameLayout with id banner, looked up in the given view
 * or else in the activity. showBanner attaches a cached banner if one exists and then preloads a
 * replacement through preloadBanner, whose BannerAdListener stores the result in cachedBanners.
 * With no cache, showBanner falls back to loadBanner, which either hands off to ads.BannerAds or
 * requests a fresh banner that BannerLoadListener attaches when it arrives. Switches and ad unit
 * ids come from MyApplication.instance.getAdResponse(activity), and the static currentBanner and
 * cachedBanners are shared with both listener classes.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class BannerAds {
    public static BannerAds instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BannerAds getInstance() {
        if (instance == null) {
            instance = new BannerAds();
        }
        return instance;
    }


    public void loadBanner(Activity activity, View view) {
        // getAfterAdmobAd picks the path: 1 defers entirely to ads.BannerAds.showBanner, 2 and 3
        // do nothing here, and any other value loads an AdMob banner in place.
        int adType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAd();
        if (adType == 1) {
            ads.BannerAds.getInstance().showBanner(activity, view);
        } else if (adType == 2 || adType == 3) {

        } else {
            FrameLayout layout ;

            // Both views are looked up in the passed view when one is given, otherwise in the
            // activity's own hierarchy.
            if (view != null) {
                layout = view.findViewById(R.id.banner);

            } else {
                layout = activity.findViewById(R.id.banner);

            }
            TextView adSpaceBanner;
            if (view != null) {
                adSpaceBanner = view.findViewById(R.id.ad_space_banner_);
            } else {
                adSpaceBanner = activity.findViewById(R.id.ad_space_banner_);
            }


            // All three switches must be on for a request, and getBannerOnTimeLoad is not
            // consulted on this path.
            if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllAdsOnOff() && MyApplication.instance.getAdResponse(activity).getAllBannerAdOnOff()) {
                Constant.logAdmob("call load Banner Ads At a time");
                String ADMOB_AD_UNIT_ID = MyApplication.instance.getAdResponse(activity).getAdmobBannerId();

                AdSize adSize;
                // If the adaptive size cannot be computed, the fixed AdSize.BANNER is used so the
                // request still goes out.
                try {
                    adSize = getAdSize(activity);

                } catch (Exception e) {
                    adSize = AdSize.BANNER;
                    e.printStackTrace();
                }
                // Create a new ad view.
                AdView[] adViews = {new AdView(activity)};
                // The one-element array lets BannerLoadListener read the same AdView reference,
                // and its failure handler sets element 0 to null.
                adViews[0].setAdSize(adSize);
                adViews[0].setAdUnitId(ADMOB_AD_UNIT_ID);
                // The listener receives the layout and placeholder so it can attach the banner and
                // hide the placeholder only after the ad has loaded.
                adViews[0].setAdListener(new BannerLoadListener(this, adViews, layout, adSpaceBanner, activity, view));

                AdRequest adRequest = new AdRequest.Builder().build();

                // Start loading the ad in the background.
                adViews[0].loadAd(adRequest);
            } else {
                // With ads switched off, both the placeholder and the container use GONE, so the
                // slot takes no space in the layout.
                adSpaceBanner.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Computes an anchored adaptive banner for the full display width in dp. For example, 1080 px
     * at density 2.75 gives (int)(1080 / 2.75) = 392 dp, and the SDK chooses a height for that
     * width in the current orientation.
     */
    public AdSize getAdSize(Activity activity) {
        // Determine the screen width to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Banner requested by preloadBanner. BannerAdListener copies it into cachedBanners on load or
     * sets it to null on failure.
     */
    public static AdView currentBanner;
    /**
     * Holds the last preloaded banner. showBanner reads index 0 without removing it, so the same
     * AdView can be moved into a later screen's layout.
     */
    @SuppressLint("StaticFieldLeak")
    public static ArrayList<AdView> cachedBanners = new ArrayList<>();

    /**
     * Requests a banner without attaching it; it becomes showable only after it lands in
     * cachedBanners. Gated on getBannerOnTimeLoad being false rather than on getAllBannerAdOnOff.
     */
    public void preloadBanner(Activity activity) {
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllAdsOnOff() && !MyApplication.instance.getAdResponse(activity).getBannerOnTimeLoad()) {
            Constant.logAdmob("call loadBannerAds");
            String ADMOB_AD_UNIT_ID = MyApplication.instance.getAdResponse(activity).getAdmobBannerId();

            AdSize adSize;
            try {
                adSize = getAdSize(activity);
            } catch (Exception e) {
                adSize = AdSize.BANNER;
                e.printStackTrace();
            }

            // Create a new ad view.
            currentBanner = new AdView(activity);
            // The size and ad unit id are set before loadAd, which the SDK requires for an AdView.
            currentBanner.setAdSize(adSize);
            currentBanner.setAdUnitId(ADMOB_AD_UNIT_ID);
            currentBanner.setAdListener(new BannerAdListener());
            AdRequest adRequest = new AdRequest.Builder().build();
            currentBanner.loadAd(adRequest);
        }

    }
    /**
     * Reuses the cached banner when there is one; otherwise it runs the full loadBanner path.
     */
    public void showBanner(Activity activity, View view) {
        FrameLayout layout;
        if (view != null) {
            layout = view.findViewById(R.id.banner);
        } else {
            layout = activity.findViewById(R.id.banner);
        }
        TextView adSpaceBanner;
        if (view != null) {
            adSpaceBanner = view.findViewById(R.id.ad_space_banner_);
        } else {
            adSpaceBanner = activity.findViewById(R.id.ad_space_banner_);
        }

        // An empty cache means no preload has succeeded yet, so loadBanner runs, including its
        // ads.BannerAds handoff.
        if (cachedBanners.size() <= 0) {
            loadBanner(activity, view);
        } else {
            try {
                AdView banner = cachedBanners.get(0);
                // A View can have only one parent, so the banner is detached from an earlier
                // screen's layout first; otherwise addView would throw IllegalStateException.
                if (banner.getParent() != null) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                layout.addView(banner);

                adSpaceBanner.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                // A new preload starts right after showing. The banner just shown stays in
                // cachedBanners until that preload succeeds and replaces it.
                preloadBanner(activity);
            } catch (Exception e) {
                // Any failure while attaching, such as a missing container, falls back to a fresh
                // loadBanner.
                e.printStackTrace();
                loadBanner(activity, view);
            }

        }
    }

}
