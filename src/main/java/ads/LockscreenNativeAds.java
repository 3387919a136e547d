/*
 * Keeps at most one preloaded Facebook native ad for the lock screen and renders it into the
 * activity's nativeAd frame, falling back to other ad managers when none is cached. loadAd starts
 * a request whose listener replaces the static cachedAds contents on success and clears them on
 * error. showCachedAd takes and clears the cached ad, inflates a layout chosen by extra param 14,
 * binds it, logs a LOCKSCREEN_AD analytics event and starts the next load. showAd preloads and
 * then delegates to a manager chosen by the ad response. The loading flag, shared by loadAd and
 * the listener, keeps requests from overlapping while the AdLoadingSwitch is on.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class LockscreenNativeAds {

    /**
     * Static, so the cached ad outlives any instance; onAdLoaded clears before adding, which keeps
     * the list at zero or one entry.
     */
    public static final ArrayList<NativeAd> cachedAds = new ArrayList<>();
    /**
     * Created by getInstance on first use with no locking; later calls return the same object.
     */
    public static LockscreenNativeAds instance;
    /**
     * Set by a guarded loadAd and reset by an error, an impression, a skipped load or
     * showCachedAd; a successful load alone leaves it true.
     */
    public boolean loading = false;

    public static LockscreenNativeAds getInstance()
    {
        if (instance == null) {
            instance = new LockscreenNativeAds();
        }
        return instance;
    }

    /**
     * Starts a Facebook preload, then shows through the platform from getAfterFacebookAd. Codes
     * 0, 2 and 3 delegate. Any other code goes to the fallback platform, where codes other than 0,
     * 2 and 3 show nothing.
     */
    public final void showAd(Activity activity)
    {
        // The preload runs first, so a Facebook ad can be cached for the next showCachedAd even
        // when this call delegates to another manager.
        loadAd(activity);
        int adType = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (adType == 0) {
            app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(activity);
        } else if (adType == 2) {
            app.ads.LockscreenNativeAds.getInstance().showAd(activity);
        } else if (adType == 3) {
            app.ads3.LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);
        } else {
            try {
                // Reading the code inside the try means an exception from the ad response or a
                // fallback manager is reported rather than thrown to the caller.
                int fallbackType = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
                if (fallbackType == 0) {
                    app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(activity);
                } else if (fallbackType == 2) {
                    app.ads.LockscreenNativeAds.getInstance().showAd(activity);
                } else if (fallbackType == 3) {
                    app.ads3.LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);
                }
            } catch (Exception fallbackException) {
                // Exceptions from the fallback go to the ErrorReporter. If that handling throws too,
                // the stack trace is printed.
                try {
                    reporting.ErrorReporter.getInstance().logException(fallbackException);
                    reporting.ErrorReporter.getInstance().sendReports();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The result arrives later through the listener, so cachedAds is still unchanged when this
     * method returns.
     */
    public final void loadAd(Activity activity)
    {
        // The loading flag is checked and set only when AdLoadingSwitch.isOn returns true. Otherwise every call
        // starts a new request.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (loading) {
                return;
            } else {
                loading = true;
            }
        }

        // The request is made only when AllAdsSwitch.isOn passes and ads are enabled in the ad response.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllAdsOnOff()) {
            Constant.logFacebook("call FB load NativeAds Lockscreen");
            String fbNativeID = MyApplication.instance.getAdResponse(activity).getFbNativeId();
            // A new NativeAd per request; the listener below captures it and ignores callbacks for
            // any other Ad.
            final NativeAd nativeAd = new NativeAd(activity, fbNativeID);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Constant.logFacebook("call FB Native downloading all assets Lockscreen");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Clearing on error drops any earlier cached ad too, so the next showCachedAd
                    // goes to showAd.
                    loading = false;
                    cachedAds.clear();
                    Constant.logFacebook("call FB Native failed Lockscreen: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Success keeps loading true, so with the switch on no further request starts
                    // until an impression, an error or showCachedAd resets it.
                    if (nativeAd != null && nativeAd == ad) {
                        cachedAds.clear();
                        cachedAds.add(nativeAd);
                        Constant.logFacebook("call FB Native loaded Lockscreen ");
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // The impression of a shown ad releases the guard so loadAd may request again.
                    loading = false;
                    Constant.logFacebook("call FB Native impression");
                }
            };

            // MediaCacheFlag.NONE asks the SDK not to prefetch media with the load;
            // onMediaDownloaded only logs.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                            .build());
        } else {
            // Without a request to wait for, the guard is released again.
            loading = false;
        }
    }

    /**
     * Views are looked up in the whole activity, so its layout needs the nativeAd frame and
     * ad_space view; a missing one leads to a NullPointerException below.
     */
    public final void showCachedAd(Activity activity)
    {
        final FrameLayout adContainer = activity.findViewById(R.id.nativeAd);
        final TextView adSpace = activity.findViewById(R.id.ad_space);
        if (cachedAds.size() > 0) {
            LinearLayout adView = null;
            // Extra param 14 equal to "1" in any case selects the compact lockscreen layout; any
            // other value, like "2", selects the big one, and a null value throws.
            if (MyApplication.instance.getAdResponse(activity).getExtarParam14().equalsIgnoreCase("1")) {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_fb_native_ad_lockscreen, null);
            } else {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.big_fb_native_ad_lockscreen, null);
            }
            // Taking index 0 and clearing makes each cached ad usable once; the next call needs a
            // fresh load.
            final NativeAd nativeAd = cachedAds.get(0);
            cachedAds.clear();
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            final NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            nativeAdLayout.addView(adView);
            final FrameLayout myAdContainer = activity.findViewById(R.id.nativeAd);
            boolean attached;
            try {
                myAdContainer.removeAllViews();
                if (nativeAdLayout.getParent() != null) {
                    ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                }
                myAdContainer.addView(nativeAdLayout);
                attached = true;
            } catch (Exception e) {
                // On a failed attach showAd delegates to another manager and preloads, yet the
                // steps after the if still run, reveal the frame and load again.
                showAd(activity);
                attached = false;
            }
            // The ad is only filled in and registered when its layout could be attached.
            if (attached) {
                // FB AdChoice START
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // FB AdChoice E N D
                // Set the Text.
                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's space when the ad has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                final List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the native ad view and its clickable views.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            adSpace.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            // Resetting loading first lets the refill start even if the previous request never
            // reported an impression or an error.
            loading = false;
            loadAd(activity);

            // The analytics event is logged only on the cached path, never when falling back
            // through showAd.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle params = new Bundle();
            params.putString("BigNative", "FB");
            mFirebaseAnalytics.logEvent("LOCKSCREEN_AD", params);
        } else {
            showAd(activity);
        }
    }
}
