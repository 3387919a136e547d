/*
 * Loads Facebook Audience Network banners into a screen's banner slot, or hands the slot to
 * another banner manager, depending on the ad settings. showBanner is the entry point. If a banner
 * is already waiting in bannerAdViews, showBanner moves it into the slot and starts the next
 * preload. If not, it calls loadBanner, which either requests a banner on the spot through
 * ShowBannerListener or hands over. preloadBanner requests through PreloadBannerListener, which
 * stores the loaded banner. The three static fields are shared with both listeners, and the
 * listeners read bannerAdView, not their Ad argument.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import java.util.ArrayList;

public final class BannerAds {

    /**
     * Only PreloadBannerListener adds to this list, and it clears the list first, so the list
     * holds at most one ready banner. showBanner does not remove the banner it shows.
     */
    @SuppressLint("StaticFieldLeak")
    public static ArrayList<AdView> bannerAdViews = new ArrayList();
    /**
     * The AdView of the most recent request from loadBanner or preloadBanner. A request started
     * later replaces the view that an earlier request's callback will attach or store.
     */
    public static AdView bannerAdView;
    /**
     * Keeps preloads from overlapping, but only while AdLoadingSwitch is on. It is cleared on
     * impression, on preload error, when no request is made, and by showBanner before it preloads
     * again.
     */
    public static boolean isLoadingBanner = false;

    public static BannerAds instance;

    /**
     * Creates the shared instance lazily, with no synchronization.
     */
    public static BannerAds getInstance() {
        if (instance == null) {
            instance = new BannerAds();
        }
        return instance;
    }

    public void loadBanner(final Activity activity, final View view) {
        // getAfterFacebookAd picks the network. A value of 0 gives the slot to app.ads2.BannerAds,
        // and 2 or 3 return with the slot untouched. Any other value, for example 1, goes on to a
        // Facebook request.
        int type = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (type == 0) {
            app.ads2.BannerAds.getInstance().showBanner(activity, view);
            return;
        } else if (type == 2 || type == 3) return;


        final FrameLayout layout;
        final TextView textView;
        // Searches the given view, such as an inflated layout, when there is one; otherwise it
        // searches the activity's content.
        if (view != null) {
            layout = view.findViewById(R.id.banner);
            textView = view.findViewById(R.id.ad_space_banner_);
        } else {
            layout = activity.findViewById(R.id.banner);
            textView = activity.findViewById(R.id.ad_space_banner_);
        }

        // An immediate request needs the on-time-load flag set, while preloadBanner needs it
        // clear, so under one set of settings only one of the two paths ever requests.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getAllBannerAdOnOff()
                && MyApplication.instance.getAdResponse(activity).getBannerOnTimeLoad()) {

            Constant.logFacebook("call load Banner Ads At a time");
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbBannerId();
            bannerAdView = new AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50);

            // The listener keeps the slot views so it can fill them when the banner arrives.
            final ShowBannerListener listener = new ShowBannerListener(this, activity, view, layout, textView);
            bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            // A screen without the banner slot has nothing to hide.
            if (textView != null) textView.setVisibility(View.GONE);
            if (layout != null) layout.setVisibility(View.GONE);
        }
    }

    public void preloadBanner(Activity activity) {

        // With the switch off, the guard is neither checked nor set, so every call starts its own
        // request.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (isLoadingBanner) {
                return;
            }
            isLoadingBanner = true;
        }
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getAllBannerAdOnOff()
                && !MyApplication.instance.getAdResponse(activity).getBannerOnTimeLoad()) {

            Constant.logFacebook("call loadBannerAds");

            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbBannerId();
            bannerAdView = new AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50);

            PreloadBannerListener listener = new PreloadBannerListener();
            bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(listener).build());
        } else {
            // Without a request to wait for, the guard is released again.
            isLoadingBanner = false;
        }

    }

    /**
     * The slot views are looked up the same way as in loadBanner: in view if it is given,
     * otherwise in the activity.
     */
    public void showBanner(final Activity activity, final View view) {
        FrameLayout layout;
        if (view != null) {
            layout = view.findViewById(R.id.banner);
        } else {
            layout = activity.findViewById(R.id.banner);
        }
        TextView textView = view != null ? view.findViewById(R.id.ad_space_banner_) : activity.findViewById(R.id.ad_space_banner_);


        // An empty list means no preload has succeeded yet, so the banner is loaded directly
        // instead.
        if (bannerAdViews.size() > 0) {
            try {
                // The banner in the list, not bannerAdView, which a later preload replaces while
                // it loads.
                AdView readyBanner = bannerAdViews.get(0);
                // A View can have only one parent, and addView throws IllegalStateException on a
                // view that still has one, so the banner is detached from its previous screen
                // first.
                if (readyBanner.getParent() != null) {
                    ((ViewGroup) readyBanner.getParent()).removeView(readyBanner);
                }
                layout.addView(readyBanner);

                textView.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);

                // The guard is cleared first so that the following preloadBanner is not skipped as
                // a duplicate.
                isLoadingBanner = false;
                preloadBanner(activity);
            } catch (Exception e) {
                // Any failure here, for example a screen without R.id.banner giving a null layout,
                // falls back to a direct load.
                e.printStackTrace();
                loadBanner(activity, view);
            }
        } else {
            loadBanner(activity, view);
        }
    }
}
