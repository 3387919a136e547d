/*
 * Renders one Facebook native ad into the slot found by NativeAdsLoader.getAdContainer and, on
 * failure, hands the slot to a fallback manager. NativeAdsLoader.showAd creates one per single-ad
 * request, passing the loader, activity, optional container and the watched NativeAd. onAdLoaded
 * inflates, tints, attaches and binds the ad, reveals the container, hides ad_space and starts the
 * loader's batch load. onError starts the batch load and delegates by getAfterFbAdLoadAtTime, and
 * the other callbacks only log.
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

public final class RecyclerNativeAdListener implements NativeAdListener {

    public final NativeAdsLoader loader;
    public final Activity activity;
    /**
     * Null means the whole activity is searched for nativeAd and ad_space; otherwise only this
     * view's subtree.
     */
    public final View container;

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad passed to the constructor is rendered; callbacks for any other Ad do
        // nothing.
        if (nativeAd != null && nativeAd == ad) {
            View adContainer = loader.getAdContainer(activity, container);
            // Uses the same rule as getAdContainer: ad_space is looked up inside container when
            // given, else in the activity.
            View adSpace = container != null ? container.findViewById(R.id.ad_space) : activity.findViewById(R.id.ad_space);

            LinearLayout adView = null;
            // Size 1 picks the compact layout; any other value, such as 0 or 2, picks the big one.
            if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_fb_native_ad, null);
            } else {
                adView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.big_fb_native_ad, null);
            }
            // A colour string Color.parseColor rejects, or a missing cvMain view, throws and is
            // swallowed, keeping the layout's own colours.
            try {
                CardView bgADView = adView.findViewById(R.id.cvMain);
                TextView iCallToActionFB = adView.findViewById(R.id.native_ad_call_to_action);

                bgADView.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
                iCallToActionFB.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception ex) {
                ex.toString();
            }

            // Clears any earlier registration so the binding below attaches only to this new
            // layout.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            final NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
            nativeAdLayout.addView(adView);

            // A null container lookup makes removeAllViews throw, leaving attached false and the
            // ad unbound.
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
                // AdOptionsView needs nativeAdLayout as its host, so it is built only after adView
                // is wrapped.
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
                // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
                // action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Only title and call-to-action are clickable; media and icon views are given to
                // the SDK to fill.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            // Runs whether or not attaching succeeded, so the slot is revealed in both cases.
            adSpace.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            // Refills the batch cache after a single ad is shown; with the guard set this may
            // return at once.
            loader.loadAds(activity);
            Constant.logFacebook("call FB Native Recycler loaded AtTime");
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Constant.logFacebook("call FB Native Recycler failed AtTime : " + adError.getErrorMessage());
        // Called here and again in each fallback branch; when AdLoadingSwitch is on and this first
        // call started a request, loading is true and the second call returns at once.
        loader.loadAds(activity);

        // Code 0 goes to app.ads2.NativeAdManager, 2 to app.ads.NativeAds and 3 to
        // app.ads3.NativeAdManager; other values leave the slot unfilled.
        int nativeFallback = MyApplication.instance.getAdResponse(activity).getAfterFbAdLoadAtTime();
        if (nativeFallback == 0) {
            loader.loadAds(activity);
            app.ads2.NativeAdManager.getInstance().showNativeAd(activity, container);
        } else if (nativeFallback == 2) {
            loader.loadAds(activity);
            app.ads.NativeAds.getInstance().showNativeAdInto(activity, container);
        } else if (nativeFallback == 3) {
            loader.loadAds(activity);
            app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, container);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FB_LargeNativeAds", "Native ad clicked! AtTime");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Constant.logFacebook("call FB Native Recycler impression AtTime");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Constant.logFacebook("call FB Native Recycler downloading all assets AtTime");
    }

    public RecyclerNativeAdListener(NativeAdsLoader loader, Activity activity, View container,
                                    NativeAd nativeAd) {
        this.loader = loader;
        this.activity = activity;
        this.container = container;
        this.nativeAd = nativeAd;
    }

    /**
     * Set once in the constructor and matched by identity in onAdLoaded.
     */
    public final NativeAd nativeAd;
}
