/*
 * Handles the one-shot native banner load that NativeBannerManager starts when
 * getNativeBannerOnTimeLoad is on; each instance holds the activity and optional parent view to
 * render into. On load it inflates the small or regular layout, tints it, binds it with the
 * manager's bindAdAtATime and then calls preloadAd. On failure it hands the slot to another
 * provider chosen by getAfterOmsAdLoadAtTime.
 */
package app.ads3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.openmediation.sdk.nativead.AdInfo;
import com.openmediation.sdk.nativead.NativeAdListener;
import com.openmediation.sdk.utils.error.Error;

import app.ads.NativeBannerAdManager;
import app.ads2.NativeBannerAds;

public final class NativeAdAtATimeListener implements NativeAdListener {

    public final NativeBannerManager manager;

    public final Activity activity;

    public final View parentView;


    @Override
    public void onNativeAdLoaded(String placementId, AdInfo info) {
        Constant.logOms("Oms_ADS : NATIVE_BANNER = > onNativeAdLoaded AT A TIME");
        // A non-null parentView scopes both lookups to that view; otherwise the activity's layout
        // is searched.
        FrameLayout nativeBannerContainer = parentView != null ? parentView.findViewById(R.id.nativeAdBanner) : activity.findViewById(R.id.nativeAdBanner);
        TextView ad_space_banner = parentView != null ? parentView.findViewById(R.id.ad_space_banner) : activity.findViewById(R.id.ad_space_banner);

        LinearLayout topLayout;
        // Size 1 picks oms_tiny and any other value the regular banner layout; bindAdAtATime sizes
        // the container by the same setting.
        if (MyApplication.instance.getAdResponse(this.activity).getNativeBannerSize() == 1) {
            topLayout = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.oms_tiny, null);
        } else {
            topLayout = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.oms_ads_native_banner, null);
        }

        // Colors come from the ad response as strings for Color.parseColor; a bad string or a
        // missing view throws here and is swallowed, leaving the layout's own colors.
        try {
            LinearLayout cvMain = topLayout.findViewById(R.id.cvMain);
            TextView ad_btn = topLayout.findViewById(R.id.ad_btn);
            cvMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor())));
            ad_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
        }catch (Exception ex){
            ex.toString();
        }

        try {
            this.manager.bindAdAtATime(activity, nativeBannerContainer, ad_space_banner, info, topLayout.findViewById(R.id.uadview));
        } catch (Exception ex) {
            // A failed bind returns before preloadAd, so this callback then does nothing further.
            return;
        }

        // While getNativeBannerOnTimeLoad stays true, preloadAd starts no load and only clears the
        // manager's loading flag.
        this.manager.preloadAd(this.activity);
    }

    @Override
    public void onNativeAdClicked(String placementId, AdInfo adInfo) {

    }

    @Override
    public void onNativeAdImpression(String placementId, AdInfo adInfo) {

    }

    @Override
    public void onNativeAdLoadFailed(String placementId, Error error) {
        // preloadAd runs for every failure and again inside each matched branch; under the same
        // load-at-a-time setting, both calls just release the loading flag.
        this.manager.preloadAd(this.activity);
        Constant.logOms("Oms_ADS : NATIVE_BANNER = > onNativeAdLoadFailed AT A TIME : " + error.getErrorMessage());
        // Values 0, 1 and 2 each render a different provider's banner into the same parent view;
        // any other value leaves the slot without an ad.
        int adType = MyApplication.instance.getAdResponse(this.activity).getAfterOmsAdLoadAtTime();
        if (adType == 0) {
            this.manager.preloadAd(this.activity);
            NativeBannerAds.getInstance().showNativeBanner(this.activity, this.parentView);
        }
        else if (adType == 1) {
            this.manager.preloadAd(this.activity);
            ads.NativeBannerAds.getInstance().renderAd(this.activity, this.parentView);
        }
        else if (adType == 2) {
            this.manager.preloadAd(this.activity);
            NativeBannerAdManager.getInstance().refreshBanner(this.activity, this.parentView);
        }

    }

    public NativeAdAtATimeListener(NativeBannerManager manager, Activity activity, View parentView) {
        this.manager = manager;
        this.activity = activity;
        this.parentView = parentView;
    }
}
