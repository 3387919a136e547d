/*
 * Handles one native banner requested on the spot by NativeBannerAds.showBanner for a given
 * container. When that ad loads, it inflates the banner template, tints it from config colors and
 * attaches it to the banner frame. It then fills in and registers the ad views, hides the
 * placeholder and starts a preload through the manager. On error it preloads and, by a config
 * value, hands the container to another banner manager.
 */
package ads;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.NativeBannerAdManager;
import app.ads3.NativeBannerManager;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class NativeBannerAdListener implements NativeAdListener {
    private final Activity activity;
    private final View container;
    private final NativeBannerAds manager;
    private final NativeBannerAd nativeAd;

    public NativeBannerAdListener(NativeBannerAds manager, Activity activity, View container, NativeBannerAd nativeAd) {
        this.manager = manager;
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Constant.logFacebook("FB_Native_Banner : onMediaDownloaded : AT A TIME");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Each fallback branch calls loadBanner again. While AdLoadingSwitch is on and this call
        // left loading set, those repeats return at once.
        manager.loadBanner(activity);
        Constant.logFacebook("FB_Native_Banner : failed : AT A TIME" + " = " + adError.getErrorMessage());
        // The values 0, 2 and 3 pick another manager to fill the container. Any other value leaves
        // the container as it is.
        int fallbackType = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
        if (fallbackType == 0) {
            manager.loadBanner(activity);
            app.ads2.NativeBannerAds.getInstance().showNativeBanner(activity, container);
        } else if (fallbackType == 2) {
            manager.loadBanner(activity);
            NativeBannerAdManager.getInstance().refreshBanner(activity, container);
        } else if (fallbackType == 3) {
            manager.loadBanner(activity);
            NativeBannerManager.getInstance().showLoadedAd(activity, container);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for any other ad object are ignored.
        if (nativeAd != null && nativeAd == ad) {
            FrameLayout bannerLayout = manager.getBannerContainer(activity, container);
            // Looks inside the passed container when there is one, else in the whole activity, as
            // getBannerContainer does.
            TextView adSpace = (container != null) ? container.findViewById(R.id.ad_space_banner)
                    : activity.findViewById(R.id.ad_space_banner);
            LinearLayout nativeBannerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fb_native_banner, null);
            try {
                LinearLayout cvMain = nativeBannerView.findViewById(R.id.cvMain);
                TextView callToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);
                // A config color that Color.parseColor cannot read throws and is swallowed below,
                // leaving the template's own tint.
                cvMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor())));
                callToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception ex) {
                ex.toString();
            }
            // Clears any earlier registration before the ad is registered with the new views
            // below.
            nativeAd.unregisterView();
            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            nativeAdLayout.addView(nativeBannerView);
            boolean attached = true;
            try {
                bannerLayout.removeAllViews();
                if (nativeAdLayout.getParent() != null) {
                    ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                }
                // A null bannerLayout throws here and is caught, which marks the ad as not
                // attached.
                bannerLayout.addView(nativeAdLayout);
            } catch (Exception e) {
                attached = false;
            }
            // the ad views are only filled in when the layout could be attached
            if (attached) {
                RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(
                        activity,
                        nativeAd,
                        nativeAdLayout
                );
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdViewTitle = nativeBannerView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdIconView = nativeBannerView.findViewById(R.id.native_ad_icon);
                TextView nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdViewTitle.setText(nativeAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdViewTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action react to clicks. The icon MediaView shows the
                // ad icon.
                nativeAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
            }
            // This runs even when attaching failed, skipping a slot view the screen lacks.
            if (adSpace != null) adSpace.setVisibility(View.GONE);
            if (bannerLayout != null) bannerLayout.setVisibility(View.VISIBLE);
            // Preloads the next banner into NativeBannerAds.nativeBannerAds for later renderAd
            // calls.
            manager.loadBanner(activity);
            Constant.logFacebook("FB_Native_Banner : onAdLoaded : AT A TIME ");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Constant.logFacebook("FB_Native_Banner : onAdClicked : AT A TIME ");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The manager's guard is released at the impression, not at load. While AdLoadingSwitch is
        // on, preloads therefore stay blocked until this ad has been seen.
        manager.loading = false;
        Constant.logFacebook("FB_Native_Banner : onLoggingImpression : AT A TIME ");
    }
}
