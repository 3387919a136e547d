/*
 * Listener for the immediate banner created in BannerAds.loadBanner. On load it attaches views[0]
 * to the container, hides the placeholder and starts a preload for later screens. On failure it
 * still starts a preload and clears views[0]. When getAfterAdmobAdLoadAtTime is 1, it then hands
 * the slot to ads.BannerAds.showBanner. The fields hold the references captured when the request
 * was made.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerLoadListener extends AdListener {
    public BannerLoadListener(final BannerAds owner,
                       final AdView[] views,
                       final FrameLayout layout,
                       final TextView adSpaceBanner,
                       final Activity activity,
                       final View view) {
        this.owner = owner;
        this.views = views;
        this.layout = layout;
        this.adSpaceBanner = adSpaceBanner;
        this.activity = activity;
        this.view = view;
    }

    public final TextView adSpaceBanner;
    public final FrameLayout layout;
    public final Activity activity;

    public final View view;
    /**
     * One-element array shared with loadBanner, where element 0 is the AdView being loaded.
     */
    public final AdView[] views;
    public final BannerAds owner;

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        try {
            // The banner is detached from any earlier parent first, since a View may have only one
            // parent.
            if (views[0].getParent() != null) {
                ((ViewGroup) views[0].getParent()).removeView(views[0]);
            }
            layout.addView(views[0]);

            adSpaceBanner.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // The preload fills BannerAds.cachedBanners so a later showBanner can attach a banner
            // without waiting.
            owner.preloadBanner(activity);
        } catch (Exception e) {
            // Errors while attaching are only logged, and the loaded banner stays unattached.
            e.printStackTrace();
        }
        Log.e("LOADBANNER ==> ", "onAdLoaded : ");
        Constant.logAdmob("BANNER Loaded At at time : ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The preload is requested even after a failure, so the cache can still fill for later
        // screens.
        owner.preloadBanner(activity);
        views[0] = null;
        Constant.logAdmob("BANNER loadAdError At at time : " + loadAdError.toString());
        // Only the value 1 triggers a fallback; any other value leaves the layout as it was.
        if (MyApplication.instance.getAdResponse(activity).getAfterAdmobAdLoadAtTime() == 1) {
            ads.BannerAds.getInstance().showBanner(activity, view);
        }
    }
}
