/*
 * Loads Facebook native ads and shows them in a screen's nativeAd container, falling back to other
 * native ad managers according to the ad settings. preloadNative fetches one ad into the static
 * nativeAds list. showNative and showLockscreenNative take that ad, inflate a layout, let
 * inflateAd bind and register it, and then start the next preload. When nothing is preloaded,
 * loadNative either delegates to another manager or requests an ad on the spot through
 * ActivityNativeAdListener. isLoadingNative stops preloads from overlapping, but only while
 * AdLoadingSwitch is on.
 */
package ads;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.ads2.NativeAdManager;

public final class NativeAds {
    public static NativeAds instance;
    /**
     * Holds at most one ready ad. The load callback clears the list before adding, an error clears
     * it, and showNative empties it when it takes the ad.
     */
    public static final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    /**
     * An instance field, unlike the static list, and shared by the anonymous preload listener.
     */
    public boolean isLoadingNative = false;

    public static NativeAds getInstance() {
        if (instance == null) instance = new NativeAds();
        return instance;
    }



    public void loadNative(final Activity activity, final View view) {

        // Values 0, 2 and 3 each start a Facebook preload for next time and show an ad now through
        // another manager. Any other value goes on to Facebook.
        int adType = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (adType == 0) {
            preloadNative(activity);
            NativeAdManager.getInstance().showNativeAd(activity,view);
            return;
        } else if (adType == 2) {
            preloadNative(activity);
            app.ads.NativeAds.getInstance().showNativeAdInto(activity,view);
            return;
        } else if (adType == 3) {
            preloadNative(activity);
            app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity,view);
            return;
        }


        // With the on-time-load flag set, an ad is requested now and shown by the listener.
        // Otherwise only a preload starts, and the container is left as it is for this screen.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()
                && MyApplication.instance.getAdResponse(activity).getNativeOnTimeLoad()) {

            Constant.logFacebook("call FB load NativeAds AtTime");
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbNativeId();
            NativeAd nativeAd  = new NativeAd(activity, adUnitId);
            // The listener receives the exact NativeAd it will render, along with the screen
            // views.
            ActivityNativeAdListener listener = new ActivityNativeAdListener(this, activity, view, nativeAd);

            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());

        } else {
            preloadNative(activity);
        }


    }
    /**
     * Both lookups search view when it is given and the activity otherwise. Either may return null
     * on a screen without these ids.
     */
    public FrameLayout getAdContainer(Activity activity, View view) {
        if (view != null) {
            return view.findViewById(R.id.nativeAd);
        } else {
            return activity.findViewById(R.id.nativeAd);
        }
    }
    public TextView getAdSpace(Activity activity, View view) {
        if (view != null) {
            return view.findViewById(R.id.ad_space);
        } else {
            return activity.findViewById(R.id.ad_space);
        }
    }
    /**
     * Steps run in this order: unregister, wrap in a NativeAdLayout, place it in the container,
     * add the AdOptionsView, set the texts, and register the views. If placing fails, the method
     * stops before binding anything.
     */
    public void inflateAd(final Activity activity, final NativeAd nativeAd, final LinearLayout adView, View view) {
        // The ad is unregistered from any earlier views before it is registered again at the end.
        Constant.logFacebook("inflateAd : ");
        // Unregister last ad
        nativeAd.unregisterView();


        // A new NativeAdLayout is made on every call. AdOptionsView below receives it as its
        // container.
        final NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        // Wrap the ad view in a NativeAdLayout.
        nativeAdLayout.addView(adView);
        ViewGroup adContainer = getAdContainer(activity,view);


        // A null container throws here, and the catch falls back to loadNative for this screen.
        try {
            adContainer.removeAllViews();
            if (nativeAdLayout.getParent() != null) {
                ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
            }
            adContainer.addView(nativeAdLayout);
            Constant.logFacebook("try : ");
        } catch (Exception e) {
            Constant.logFacebook(new StringBuilder("Fb Native : Exception").append(e.toString()).toString());
            loadNative(activity,view);
            return;
        }

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // The container is cleared before the AdOptionsView is inserted at index 0, so repeated
        // calls leave exactly one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Media and icon are passed separately so that the SDK fills those MediaViews. Clicks
        // register only on the two views in the list.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        Constant.logFacebook("END : ");
    }
    /**
     * The request's result lands in nativeAds. A request is made only when the on-time-load flag
     * is clear.
     */
    public void preloadNative(final Activity activity) {

        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (isLoadingNative) {
                return;
            }
            isLoadingNative = true;
        }


        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity)
                && MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()
                && !MyApplication.instance.getAdResponse(activity).getNativeOnTimeLoad()) {

            Constant.logFacebook("call FB load NativeAds");
            String adUnitId = MyApplication.instance.getAdResponse(activity).getFbNativeId();
            final NativeAd nativeAd = new NativeAd(activity, adUnitId);
            NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Emptying the list makes the next show call go to loadNative instead of
                        // reusing an older ad.
                        isLoadingNative = false;
                        nativeAds.clear();
                        Constant.logFacebook("call FB Native failed : " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Acts only when the callback is for the ad this request created.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Replaces any older ad, keeping a single ready entry.
                        nativeAds.clear();
                        nativeAds.add(nativeAd);
                        Constant.logFacebook("call FB Native loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("FB_LargeNativeAds", "Native ad clicked!");

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // The guard stays set after onAdLoaded. It is released here, on error, or
                        // by a show method just before it preloads again.
                        isLoadingNative = false;
                        Constant.logFacebook("call FB Native impression");

                    }
                    @Override

                    public void onMediaDownloaded(Ad ad) {
                        Constant.logFacebook("call FB Native downloading all assets");
                    }
                };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
        } else {
            // Without a request to wait for, the guard is released again.
            isLoadingNative = false;
        }
    }
    public void showNative(final Activity activity, final View view) {
        final View adContainer = getAdContainer(activity,view);
        final View adSpace = getAdSpace(activity,view);

        if (nativeAds.size() > 0) {
            final LinearLayout adView;
            // A size value of 1 chooses the small gnt layout; any other value chooses the big one.
            if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_fb_native_ad, null);
            } else {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.big_fb_native_ad, null);
            }

            try {
                final CardView cvMain = adView.findViewById(R.id.cvMain);
                final TextView btnAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Colours come from setting strings. A malformed or missing string throws, the
                // exception is swallowed, and the layout keeps its own colours.
                cvMain.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
                btnAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception e) {
                e.toString();
            }

            /*Ads have already been pre-fetched. Hence used the data*/
            NativeAd nativeAd = nativeAds.get(0);
            // Because the ad leaves the list before binding, it is shown once. A later call with
            // nothing preloaded goes to loadNative.
            nativeAds.clear();

            // If inflateAd fails, the error is only logged, and the container is still made
            // visible below.
            try {
                /*Inflate the UI*/
                inflateAd(activity, nativeAd, adView,view);
            } catch (Exception e) {
                Constant.logFacebook(new StringBuilder("inflateAd : ").append(e.toString()).toString());
            }

            /*Hide adSpace & Show adContainer*/
            adSpace.setVisibility(View.GONE);
            // Requires the screen to have both R.id.ad_space and R.id.nativeAd.
            adContainer.setVisibility(View.VISIBLE);

            // Cleared so the preload that follows is not skipped as a duplicate.
            isLoadingNative = false;
            preloadNative(activity);

        } else {
            loadNative(activity,view);
        }
    }
    /**
     * Always looks in the activity, since view is passed as null. Unlike showNative, there is no
     * try around colours or binding.
     */
    public void showLockscreenNative(final Activity activity) {
        final View adContainer = getAdContainer(activity,null);
        final View adSpace = getAdSpace(activity,null);

        // Unlike showNative, the ad stays in nativeAds, so later calls can bind the same ad again
        // until a preload replaces it.
        if (nativeAds.size() > 0) {
            final LinearLayout adView;

            // getExtarParam14 equal to "1", in any case, chooses the small lockscreen layout;
            // anything else chooses the big one.
            if (MyApplication.instance.getAdResponse(activity).getExtarParam14().equalsIgnoreCase("1")) {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_fb_native_ad_lockscreen, null);
            } else {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.big_fb_native_ad_lockscreen, null);
            }

            /*Ads have already been pre-fetched. Hence used the data*/
            NativeAd nativeAd = nativeAds.get(0);

            /*Inflate the UI*/
            inflateAd(activity, nativeAd, adView, null);

            /*Hide adSpace & Show adContainer*/
            adSpace.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);

            isLoadingNative = false;
            preloadNative(activity);

            // Logs a LOCKSCREEN_AD event with BigNative=FB, so Facebook-served lockscreen ads can
            // be counted.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle params = new Bundle();
            params.putString("BigNative", "FB");
            mFirebaseAnalytics.logEvent("LOCKSCREEN_AD", params);

        } else {
            // With nothing preloaded, a preload starts and another manager shows an ad now. For
            // any adType outside 0, 2 and 3, getAfterFbAdLoadAtTime picks from the same three
            // managers; for example, adType 1 with a fallback of 2 calls app.ads.NativeAds. A
            // fallback outside 0, 2 and 3 shows nothing.
            int adType = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
            preloadNative(activity);

            if (adType == 0) {
                NativeAdManager.getInstance().showLockscreenNativeAd(activity);
            } else if (adType == 2) {
                app.ads.NativeAds.getInstance().showNativeAdInto(activity,null);
            } else if (adType == 3) {
                app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
            } else {
                int fallBack = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                if (fallBack == 0) {
                    NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                } else if (fallBack == 2) {
                    app.ads.NativeAds.getInstance().showNativeAdInto(activity,null);
                } else if (fallBack == 3) {
                    app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                }
            }

        }
    }
}
