/*
 * Loads native banner ads and shows them in a layout's nativeAdBanner container, falling back to
 * other providers. getNativeBannerOnTimeLoad picks one of two modes. In preload mode, preloadAd
 * keeps at most one loaded AdInfo in the static loadedAds and showLoadedAd binds it later. In
 * load-at-a-time mode, loadPermanantBannerCallMethod requests an ad and NativeAdAtATimeListener
 * binds it when it arrives. The singleton's loading flag and loadedAds are shared by all callers,
 * so a call from one screen can use up or replace the ad loaded for another.
 */
package app.ads3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.openmediation.sdk.nativead.AdIconView;
import com.openmediation.sdk.nativead.AdInfo;
import com.openmediation.sdk.nativead.MediaView;
import com.openmediation.sdk.nativead.NativeAd;
import com.openmediation.sdk.nativead.NativeAdListener;
import com.openmediation.sdk.nativead.NativeAdView;
import com.openmediation.sdk.utils.error.Error;

import java.util.ArrayList;

import app.ads.NativeBannerAdManager;
import app.ads2.NativeBannerAds;

public final class NativeBannerManager {
    public static NativeBannerManager instance;
    /**
     * The load callback clears the list before adding and showLoadedAd clears it after taking
     * index 0, so it holds at most one ad.
     */
    public static ArrayList<AdInfo> loadedAds = new ArrayList<>();
    /**
     * Replaced by each non-template bind with the NativeAdView built for that ad.
     */
    public NativeAdView adView;
    /**
     * Blocks overlapping preloads. It is set only when the AdLoadingSwitch.isOn check passes, and is reset on
     * load failure, on impression, after showLoadedAd binds an ad, or when no load starts.
     */
    public boolean loading = false;

    /**
     * Created on first use; every caller then shares its loading flag.
     */
    public static NativeBannerManager getInstance() {
        if (instance == null) {
            instance = new NativeBannerManager();
        }
        return instance;
    }

    /**
     * getAfterOMsAd values 0 to 2 render another provider's banner directly and still start a
     * preload for later. Any other value uses OpenMediation: a direct load through
     * NativeAdAtATimeListener when the switches and getNativeBannerOnTimeLoad are on, otherwise
     * only a preload, so this call binds nothing.
     */
    public final void loadPermanantBannerCallMethod(Activity activity, View view) {
        int adType = MyApplication.instance.getAdResponse(activity).getAfterOMsAd();
        if (adType == 0) {
            preloadAd(activity);
            NativeBannerAds.getInstance().showNativeBanner(activity, view);
        } else if (adType == 1) {
            preloadAd(activity);
            ads.NativeBannerAds.getInstance().renderAd(activity, view);
        } else if (adType == 2) {
            preloadAd(activity);
            NativeBannerAdManager.getInstance().refreshBanner(activity, view);
        } else if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getOMsNativeBannerAdsOnOff() && MyApplication.instance.getAdResponse(activity).getNativeBannerOnTimeLoad())
        {
            Constant.logOms("Oms_ADS : NATIVE_BANNER = > load AT A TIME");
            String placementId = MyApplication.instance.getAdResponse(activity).getOmsNativeBannerId();
            // Each call adds one more listener for this placement id before requesting the ad.
            NativeAd.addAdListener(placementId, new NativeAdAtATimeListener(this,activity,view));
            NativeAd.loadAd(placementId);
        } else {
            preloadAd(activity);
        }
    }


    
    /**
     * Starts a background load so a later showLoadedAd has an ad ready. If AdLoadingSwitch.isOn fails, the
     * loading flag is neither checked nor set, so every call may start a new load.
     */
    public final void preloadAd(Activity activity) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            // Example with AdLoadingSwitch on: the first call sets loading and starts a load, and
            // a second call returns here until that load fails, makes an impression, or
            // showLoadedAd binds an ad.
            if (loading) return;
            loading = true;
        }
        // A load starts only when getNativeBannerOnTimeLoad is false; in load-at-a-time mode
        // NativeAdAtATimeListener does the loading.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getOMsNativeBannerAdsOnOff() && !MyApplication.instance.getAdResponse(activity).getNativeBannerOnTimeLoad())
        {
            Constant.logOms("Oms_ADS : NATIVE_BANNER = > call load");
            String placementId = MyApplication.instance.getAdResponse(activity).getOmsNativeBannerId();
            // This listener only fills loadedAds, so nothing appears until showLoadedAd runs.
            NativeAd.addAdListener(placementId, new NativeAdListener() {
                @Override
                public final void onNativeAdLoaded(String id, AdInfo info) {
                    Constant.logOms("Oms_ADS : NATIVE_BANNER = > onNativeAdLoaded");
                    // Clearing first keeps only the newest ad.
                    loadedAds.clear();

                    loadedAds.add(info);

                }

                @Override
                public void onNativeAdClicked(String id, AdInfo info) {

                }

                @Override
                public void onNativeAdLoadFailed(String id, Error error) {
                    loading = false;
                    // A failure also drops any earlier ad, so the next showLoadedAd falls back to
                    // loadPermanantBannerCallMethod.
                    loadedAds.clear();
                    Constant.logOms("Oms_ADS : NATIVE_BANNER = > onNativeAdLoadFailed : " + error.getErrorMessage());
                }

                @Override
                public void onNativeAdImpression(String id, AdInfo info) {
                    loading = false;

                }
            });
            NativeAd.loadAd(placementId);
        } else {
            // No load starts, so the guard is released for a later call.
            loading = false;
        }
    }

    /**
     * Places one ad in adContainer using the uadview row from the inflated layout. A template ad
     * supplies its own view, which goes inside uadview. Otherwise title, body and button text are
     * set from the ad, and those views, with the icon and media views, are registered on a new
     * NativeAdView. Missing view ids, or a uadview whose parent is not a LinearLayout, make it
     * throw; showLoadedAd catches that.
     */
    public final void bindAd(Activity activity, FrameLayout adContainer, TextView ad_space_banner, AdInfo nativeAd, RelativeLayout uadview) {

        adContainer.removeAllViews();

        if (nativeAd.isTemplateRender()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.END_OF);
            uadview.addView(nativeAd.getView(), layoutParams);
            adContainer.removeAllViews();
            ((ViewGroup) uadview.getParent()).removeView(uadview);
            // Added only after uadview is detached from the inflated layout, because Android
            // rejects a child that still has a parent.
            adContainer.addView(uadview);
        }
        else {
            // The placement id links the registered view to this banner slot in the SDK.
            String placementId = MyApplication.instance.getAdResponse(activity).getOmsNativeBannerId();
            TextView ad_title = uadview.findViewById(R.id.ad_title);
            ad_title.setText(nativeAd.getTitle());

            TextView ad_body = uadview.findViewById(R.id.ad_body);
            ad_body.setText(nativeAd.getDesc());

            TextView ad_call_to_action = uadview.findViewById(R.id.ad_btn);
            ad_call_to_action.setText(nativeAd.getCallToActionText());

            MediaView ad_media = uadview.findViewById(R.id.ad_media);
            adView = new NativeAdView(activity);

            AdIconView adIconView = uadview.findViewById(R.id.ad_icon_media);
            // Detached from the inflated layout first; the cast relies on both banner layouts
            // keeping uadview directly under a LinearLayout.
            if (uadview.getParent() != null) {
                LinearLayout parent = (LinearLayout) uadview.getParent();
                parent.removeView(uadview);
            }
            adView.addView(uadview);
            adView.setTitleView(ad_title);
            adView.setDescView(ad_body);
            adView.setAdIconView(adIconView);
            adView.setCallToActionView(ad_call_to_action);
            adView.setMediaView(ad_media);
            // Registering binds the set views to this ad info for the SDK.
            NativeAd.registerNativeAdView(placementId, adView, nativeAd);
            RelativeLayout.LayoutParams layoutParams;
            // Size 1 uses the _55sdp height and any other size _70sdp, matching the oms_tiny and
            // regular layouts callers inflate by the same setting.
            if (MyApplication.instance.getAdResponse(activity).getNativeBannerSize() == 1) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen._55sdp));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen._70sdp));
            }
            adContainer.addView(adView, layoutParams);
        }
        ad_space_banner.setText("");
        adContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // The container is shown only once an ad is in place.
        adContainer.setVisibility(View.VISIBLE);
    }
    
    

    /**
     * Runs the same steps as bindAd for ads delivered to NativeAdAtATimeListener; the two bodies
     * are identical, so a change to one binding must be made in both.
     */
    public final void bindAdAtATime(Activity activity, FrameLayout adContainer, TextView ad_space_banner, AdInfo nativeAd, RelativeLayout uadview) {

        adContainer.removeAllViews();

        if (nativeAd.isTemplateRender()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.END_OF);
            uadview.addView(nativeAd.getView(), layoutParams);
            adContainer.removeAllViews();
            ((ViewGroup) uadview.getParent()).removeView(uadview);
            adContainer.addView(uadview);
        }
        else {
            String placementId = MyApplication.instance.getAdResponse(activity).getOmsNativeBannerId();
            TextView ad_title = uadview.findViewById(R.id.ad_title);
            ad_title.setText(nativeAd.getTitle());

            TextView ad_body = uadview.findViewById(R.id.ad_body);
            ad_body.setText(nativeAd.getDesc());

            TextView ad_call_to_action = uadview.findViewById(R.id.ad_btn);
            ad_call_to_action.setText(nativeAd.getCallToActionText());

            MediaView ad_media = uadview.findViewById(R.id.ad_media);
            adView = new NativeAdView(activity);

            AdIconView adIconView = uadview.findViewById(R.id.ad_icon_media);
            if (uadview.getParent() != null) {
                LinearLayout parent = (LinearLayout) uadview.getParent();
                parent.removeView(uadview);
            }
            adView.addView(uadview);
            adView.setTitleView(ad_title);
            adView.setDescView(ad_body);
            adView.setAdIconView(adIconView);
            adView.setCallToActionView(ad_call_to_action);
            adView.setMediaView(ad_media);
            NativeAd.registerNativeAdView(placementId, adView, nativeAd);
            RelativeLayout.LayoutParams layoutParams;
            if (MyApplication.instance.getAdResponse(activity).getNativeBannerSize() == 1) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen._55sdp));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen._70sdp));
            }
            adContainer.addView(adView, layoutParams);
        }
        ad_space_banner.setText("");
        adContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));
        adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the preloaded ad if there is one, otherwise defers to loadPermanantBannerCallMethod; a
     * non-null view scopes the container and placeholder lookups to that view.
     */
    public final void showLoadedAd(Activity activity, View view) {

        FrameLayout adContainer;

        if (view != null) {

            adContainer = view.findViewById(R.id.nativeAdBanner);
        } else {
            adContainer = activity.findViewById(R.id.nativeAdBanner);

        }

        TextView ad_space_banner;
        if (view != null) {
            ad_space_banner = view.findViewById(R.id.ad_space_banner);
        } else {
            ad_space_banner = activity.findViewById(R.id.ad_space_banner);
        }
        LinearLayout topLayout;
        if (loadedAds.size() > 0) {
            if (MyApplication.instance.getAdResponse(activity).getNativeBannerSize() == 1) {
                topLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.oms_tiny, null);
            } else {
                topLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.oms_ads_native_banner, null);
            }
            // Tinting failures are swallowed, so a bad color string only leaves the default
            // colors.
            try {
                LinearLayout cvMain = topLayout.findViewById(R.id.cvMain);
                TextView ad_btn = topLayout.findViewById(R.id.ad_btn);
                cvMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor())));
                ad_btn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            }catch (Exception ignored){
                ignored.toString();
            }
            // The ad leaves loadedAds before binding, so it is used at most once, even if binding
            // throws.
            AdInfo info = loadedAds.get(0);
            loadedAds.clear();
            try {
                bindAd(activity, adContainer, ad_space_banner, info, topLayout.findViewById(R.id.uadview));
            } catch (Exception ignored) {
                // binding failed: fall back to a direct load
                loadPermanantBannerCallMethod(activity, view);
                // Returning skips the reset and preload below; the fallback starts its own preload
                // on every branch except the direct load.
                return;

            }
           // Released first so the guard does not block the replacement load for the ad just
           // shown.
           loading = false;
            preloadAd(activity);
        } else {
            // With nothing preloaded, the fallback fills the slot through another provider or a
            // direct load, or only starts a preload, leaving the slot empty this time.
            loadPermanantBannerCallMethod(activity, view);
        }
    }
}
