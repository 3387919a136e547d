/*
 * Manages Facebook native banners for a screen or a given container view. showBanner routes by
 * config to another manager, to an immediate request handled by NativeBannerAdListener, or to a
 * preload. loadBanner preloads one ad into the static nativeBannerAds list, guarded by the loading
 * flag while AdLoadingSwitch is on. renderAd takes that preloaded ad, builds the banner in the
 * container's nativeAdBanner frame and starts the next preload, falling back to showBanner when
 * nothing is ready. The guard is released when a loaded ad logs an impression, on error, or when
 * no request is made.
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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import java.util.ArrayList;
import java.util.List;

public final class NativeBannerAds {
    /**
     * Set when a preload starts under AdLoadingSwitch. Cleared on error, on an impression, when no
     * request is made, and by renderAd before its own preload.
     */
    public boolean loading = false;

    /**
     * Holds at most one preloaded ad. onAdLoaded clears the list before adding, and renderAd
     * removes the ad it takes, so each ad is rendered once.
     */
    public static final ArrayList<NativeBannerAd> nativeBannerAds = new ArrayList<>();

    public static NativeBannerAds instance;

    public NativeBannerAds() {
    }

    public static NativeBannerAds getInstance() {
        if (instance == null) {
            instance = new NativeBannerAds();
        }
        return instance;
    }


    /**
     * Primary types 0, 2 and 3 start a Facebook preload and let another manager fill the
     * container. Otherwise, when AllAdsSwitch.isOn and the config flag both pass, a banner is either requested
     * for this container now or only preloaded.
     */
    public void showBanner(Activity activity, View containerView) {
        // Same mapping as InterstitialAds.showInterstitial: 0, 2 and 3 each select another banner
        // manager.
        int network = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (network == 0) {
            loadBanner(activity);
            app.ads2.NativeBannerAds.getInstance().showNativeBanner(activity, containerView);
        } else if (network == 2) {
            loadBanner(activity);
            NativeBannerAdManager.getInstance().refreshBanner(activity, containerView);
        } else if (network == 3) {
            loadBanner(activity);
            NativeBannerManager.getInstance().showLoadedAd(activity, containerView);
        } else if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getFbNativeBannerAdsOnOff()) {
            if (MyApplication.instance.getAdResponse(activity).getNativeBannerOnTimeLoad()) {
                Constant.logFacebook("FB_Native_Banner : call At a Time");
                String adUnitId = MyApplication.instance.getAdResponse(activity).getFbNativeBannerId();
                NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, adUnitId);
                // The listener keeps the container so the ad can be placed there when it arrives,
                // without going through nativeBannerAds.
                NativeBannerAdListener listener = new NativeBannerAdListener(this, activity, containerView, nativeBannerAd);
                nativeBannerAd.loadAd(
                        nativeBannerAd.buildLoadAdConfig()
                                .withAdListener(listener)
                                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                                .build());
            } else {
                // The container is not filled on this path; renderAd later uses the preloaded ad.
                loadBanner(activity);
            }
        } else {
            loadBanner(activity);
        }
    }

    //============== get Container
    public FrameLayout getBannerContainer(Activity activity, View containerView) {
        // Searches the passed container first, so a banner inside an inflated view is found.
        // findViewById returns null when the frame is absent, and callers must cope with that.
        if (containerView != null) {
            return containerView.findViewById(R.id.nativeAdBanner);
        } else {
            return activity.findViewById(R.id.nativeAdBanner);
        }
    }

    //============================ load ======================
    public void loadBanner(Activity activity) {
        // The guard applies only when AdLoadingSwitch.isOn passes; otherwise each call may start another request.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (loading) return;
            loading = true;
        }
        // Without a request to wait for, the guard is released again.
        if (!com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                || !MyApplication.instance.getAdResponse(activity).getFbNativeBannerAdsOnOff()) {
            loading = false;
            return;
        }
        // With on-time loading on, showBanner requests ads when needed, so nothing is preloaded
        // and the else branch releases the guard.
        if (!MyApplication.instance.getAdResponse(activity).getNativeBannerOnTimeLoad()) {
            Constant.logFacebook("FB_Native_Banner : call to load");
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbNativeBannerId();
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, adUnitId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Constant.logFacebook("FB_Native_Banner : onMediaDownloaded");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    loading = false;
                    // Also drops any older preloaded ad, so renderAd falls back to showBanner.
                    nativeBannerAds.clear();
                    Constant.logFacebook("FB_Native_Banner : failed to load = " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A newly loaded ad replaces the previous one rather than queueing behind it.
                    if (nativeBannerAd != null && nativeBannerAd == ad) {
                        nativeBannerAds.clear();
                        nativeBannerAds.add(nativeBannerAd);
                        Constant.logFacebook("FB_Native_Banner : onAdLoaded");
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Constant.logFacebook("FB_Native_Banner : onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // The impression, not the load, releases the guard. A preloaded ad waiting in
                    // the list therefore keeps further preloads blocked while AdLoadingSwitch is
                    // on.
                    loading = false;
                    Constant.logFacebook("FB_Native_Banner : onLoggingImpression");
                }
            };

            NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                    .build();
            nativeBannerAd.loadAd(loadAdConfig);
        } else {
            loading = false;
        }
    }


    //================================= Render Banner ======================================
    public void renderAd(Activity activity, View containerView) {
        FrameLayout bannerLayout = getBannerContainer(activity, containerView);
        TextView adSpace = (containerView != null) ? containerView.findViewById(R.id.ad_space_banner)
                : activity.findViewById(R.id.ad_space_banner);

        // An empty list means no preload has finished, so the ad is requested through showBanner
        // instead.
        if (nativeBannerAds.size() > 0) {
            LinearLayout nativeBannerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.fb_native_banner, null);

            //color change
            try {
                LinearLayout cvMain = nativeBannerView.findViewById(R.id.cvMain);
                TextView callToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);
                // An unreadable config color throws from Color.parseColor and is swallowed,
                // keeping the template tint.
                cvMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor())));
                callToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception ex) {
                ex.toString();
            }

            // The ad is taken and cleared before use, so it is rendered only once, even if
            // attaching fails below.
            NativeBannerAd nativeBannerAd = nativeBannerAds.get(0);
            nativeBannerAds.clear();

            // Removes any earlier view registration before the ad is bound to the new template.
            nativeBannerAd.unregisterView();

            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            nativeAdLayout.addView(nativeBannerView);
            boolean attached = true;
            try {
                // A missing nativeAdBanner frame makes bannerLayout null, so this throws and the
                // catch retries through showBanner.
                bannerLayout.removeAllViews();

                if (nativeAdLayout.getParent() != null) {
                    ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                }

                bannerLayout.addView(nativeAdLayout);
            } catch (Exception e) {
                showBanner(activity, containerView);
                attached = false;
            }
            // the ad views are only filled in when the layout could be attached
            if (attached) {
                RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(
                        activity,
                        nativeBannerAd,
                        nativeAdLayout
                );
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                //set
                TextView nativeAdViewTitle = nativeBannerView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdIconView = nativeBannerView.findViewById(R.id.native_ad_icon);
                TextView nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);


                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE keeps the button's space when the ad has no call-to-action.
                nativeAdCallToAction.setVisibility(
                        nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdViewTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdViewTitle);
                clickableViews.add(nativeAdCallToAction);

                // The title and call-to-action are the clickable views; the MediaView receives the
                // ad icon.
                nativeBannerAd.registerViewForInteraction(
                        nativeBannerView,
                        nativeAdIconView,
                        clickableViews);
            }

            // This runs even when attaching failed, skipping a slot view the screen lacks.
            if (adSpace != null) adSpace.setVisibility(View.GONE);
            if (bannerLayout != null) bannerLayout.setVisibility(View.VISIBLE);

            // The guard may still be set from the preload, because an impression comes only after
            // rendering. Clearing it lets the next preload start.
            loading = false;
            loadBanner(activity);
        } else {
            // With nothing preloaded, showBanner routes by config, so this container may stay
            // empty until a later call fills it.
            showBanner(activity, containerView);
        }
    }
}
