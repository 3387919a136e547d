/*
 * Renders one Facebook native ad into an activity's ad slot once it loads, and hands the slot to
 * another ad manager when it fails. The listener holds the NativeAds loader, the activity, an
 * optional container view and the NativeAd it watches. onAdLoaded inflates a layout chosen by the
 * ad response, tints it, swaps it into the loader's container, fills and registers it, shows the
 * slot and asks the loader to preload the next ad. onError picks a fallback manager by
 * getAfterFbAdLoadAtTime and then also preloads, while the other callbacks only log.
 */
package ads;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ActivityNativeAdListener implements NativeAdListener {

    public final NativeAds loader;
    public final Activity activity;
    /**
     * Optional root for the view lookups, passed unchanged to the loader's getAdContainer and
     * getAdSpace and to the fallback managers in onError.
     */
    public final View container;

    @Override
    public final void onAdLoaded(Ad ad) {
        // Callbacks for any other Ad are ignored, so only the ad this listener was created for is
        // rendered, compared by identity.
        if (nativeAd != null && nativeAd == ad) {
            View adContainer = loader.getAdContainer(activity, container);
            View adSpace = loader.getAdSpace(activity, container);
            LinearLayout adView = null;
            // Size code 1 selects the compact gnt_fb_native_ad layout; any other value, such as 2,
            // selects big_fb_native_ad.
            if (MyApplication.instance.getAdResponse(activity).getNativeAdSize().intValue() == 1) {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_fb_native_ad, null);
            } else {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.big_fb_native_ad, null);
            }
            // Colours come as strings for Color.parseColor, such as "#RRGGBB"; a string parseColor
            // rejects throws and is swallowed here, leaving the layout's own colours.
            try {
                CardView bgADView = adView.findViewById(R.id.cvMain);
                TextView iCallToActionFB = adView.findViewById(R.id.native_ad_call_to_action);

                bgADView.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
                iCallToActionFB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception ex) {
                ex.toString();
            }
            // Drops any earlier view registration so registerViewForInteraction below binds only
            // to the new layout.
            nativeAd.unregisterView();
            NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            nativeAdLayout.addView(adView);
            // If this lookup returns null, removeAllViews throws and attached becomes false, so
            // the ad is neither filled nor registered.
            ViewGroup mNativeAdContainer = loader.getAdContainer(activity, container);
            boolean attached;
            try {
                mNativeAdContainer.removeAllViews();
                if (nativeAdLayout.getParent() != null) {
                    ((ViewGroup) nativeAdLayout.getParent()).removeView(nativeAdLayout);
                }

                mNativeAdContainer.addView(nativeAdLayout);
                attached = true;
            } catch (Exception e) {
                attached = false;
            }
            // The ad is only filled in and registered when its layout could be attached.
            if (attached) {
                // FB AdChoice START
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // AdOptionsView takes nativeAdLayout as its host, so it must be built after adView
                // has been wrapped in that layout.
                AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                // FB AdChoice E N D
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
                // Without a call to action the button is made INVISIBLE rather than GONE, so it
                // still keeps its space in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable; the
                // media and icon views are handed to the SDK to fill.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            // These run whether or not attaching succeeded, so the slot is revealed and the ad
            // space hidden in both cases.
            adSpace.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            loader.preloadNative(activity);
            Constant.logFacebook("call FB Native loaded AtTime");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Constant.logFacebook("call FB Native failed AtTime : " + adError.getErrorMessage());
        // Throws before any fallback runs if the listener was built without a loader.
        Objects.requireNonNull(loader);
        // Code 0 goes to app.ads2.NativeAdManager, 2 to app.ads.NativeAds and 3 to
        // app.ads3.NativeAdManager; any other value, such as 1, shows nothing here.
        int nativeFallback = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
        if (nativeFallback == 0) {
            app.ads2.NativeAdManager.getInstance().showNativeAd(activity, container);
        } else if (nativeFallback == 2) {
            app.ads.NativeAds.getInstance().showNativeAdInto(activity, container);
        } else if (nativeFallback == 3) {
            app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, container);
        }
        // The preload runs after whichever branch was taken, including when none matched.
        this.loader.preloadNative(this.activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FB_LargeNativeAds", "Native ad clicked! AtTime");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Constant.logFacebook("call FB Native impression AtTime");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Constant.logFacebook("call FB Native downloading all assets AtTime");
    }

    public ActivityNativeAdListener(NativeAds loader, Activity activity, View container, NativeAd nativeAd) {
        this.loader = loader;
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    /**
     * The ad this listener renders, set once in the constructor and matched by identity in
     * onAdLoaded.
     */
    public final NativeAd nativeAd;
}
