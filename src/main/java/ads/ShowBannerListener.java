/*
 * Handles the result of an immediate banner request made by BannerAds.loadBanner, and fills the
 * slot views captured at construction. On load it moves BannerAds.bannerAdView into the slot,
 * hides the placeholder text and calls preloadBanner. On error it calls preloadBanner, clears the
 * shared view and may give the slot to app.ads2.BannerAds.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

public final class ShowBannerListener implements AdListener {
    public final BannerAds bannerManager;
    public final Activity activity;
    public final View view;
    public final FrameLayout layout;
    public final TextView textView;

    public ShowBannerListener(BannerAds bannerManager, Activity activity, View view, FrameLayout layout, TextView textView) {
        this.bannerManager = bannerManager;
        this.activity = activity;
        this.view = view;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError loadAdError) {
        // With the same settings that sent loadBanner down this path (on-time load on),
        // preloadBanner makes no request and only clears the guard.
        this.bannerManager.preloadBanner(activity);
        BannerAds.bannerAdView = null;
        Constant.logFacebook(new StringBuilder("BANNER loadAdError At at time : ").append(loadAdError.toString()).toString());
        // Only a value of 0 hands the slot to app.ads2. Any other value leaves the slot as it was,
        // placeholder included.
        int type = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
        if (type == 0) {
            app.ads2.BannerAds.getInstance().showBanner(activity, view);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // This is the view this request created, unless another request in BannerAds has
            // replaced the field since.
            if (BannerAds.bannerAdView.getParent() != null) {
                ((ViewGroup) BannerAds.bannerAdView.getParent()).removeView(BannerAds.bannerAdView);
            }
            layout.addView(BannerAds.bannerAdView);
            textView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);

            // As on error, with the settings that led here this only clears the loading guard.
            this.bannerManager.preloadBanner(activity);
        } catch (Exception e) {
            // A null layout or text view ends up here, and the banner is not shown, but the load
            // is still logged below.
            e.printStackTrace();
        }

        Log.e("LOADBANNER ==> ", "onAdLoaded : ");
        Constant.logFacebook("BANNER Loaded At at time : " );
    }

}
