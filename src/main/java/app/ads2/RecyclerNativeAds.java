/*
 * Preloads batches of AdMob native ads for list items and binds a chosen ad to a NativeAdView.
 * loadRecyclerAds requests up to four ads, and RecyclerAdLoadedListener appends each result to the
 * static loadedAds list. The isLoading flag keeps a second batch from starting while one is
 * pending. populateAdView binds one given ad to a view and does not touch the list.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class RecyclerNativeAds {
    public static RecyclerNativeAds instance = null;
    /**
     * Shared with the listeners: each loaded ad is appended, and any failure empties the whole
     * list.
     */
    public static ArrayList<NativeAd> loadedAds = new ArrayList<>();
    /**
     * Guards against overlapping batches only while the loading switch is on; in this class it is
     * cleared on failure or when no request is made, so after a successful batch it stays set.
     */
    public boolean isLoading = false;

    /**
     * Starts one batch request when allowed; it returns at once if a batch is already pending
     * under the loading switch.
     */
    public final void loadRecyclerAds(Activity myContext) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, myContext)) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }
        // A batch needs the local all-ads switch plus three remote flags: all ads, all native ads,
        // and getExtarParam11 equal to "true" ignoring case, e.g. "TRUE" passes and "1" does not.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, myContext)
                && MyApplication.instance.getAdResponse(myContext).getAllAdsOnOff()
                && MyApplication.instance.getAdResponse(myContext).getAllNativeAdOnOff()
                && MyApplication.instance
                .getAdResponse(myContext)
                .getExtarParam11()
                .equalsIgnoreCase("true")) {
            Constant.logAdmob("call load NativeAds Recycler");
            String adId = MyApplication.instance.getAdResponse(myContext).getAdmobNativeId();
            AdLoader.Builder builder = new AdLoader.Builder(myContext, adId);
            builder.forNativeAd(new RecyclerAdLoadedListener());
            VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(
                    new NativeAdOptions.Builder().setVideoOptions(options).build());
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder sb = new StringBuilder("call NativeAds Recycler failed : ");
                    sb.append(loadAdError.toString());
                    Constant.logAdmob(sb.toString());
                    // A failure clears every cached ad, not only the failed one, and frees the
                    // guard.
                    RecyclerNativeAds.loadedAds.clear();
                    RecyclerNativeAds.this.isLoading = false;
                }
            });
            // Asks for up to four ads in one request; each arrives separately through
            // RecyclerAdLoadedListener.
            builder.build().loadAds(new AdRequest.Builder().build(), 4);
        } else {
            // No load starts, so the guard is released for a later call.
            isLoading = false;
        }
    }

    /**
     * Attaches a native ad's assets to a NativeAdView: each asset view is registered only if the
     * layout has it, assets the ad lacks are hidden, and assets it has are shown and filled.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        if (adView.findViewById(R.id.ad_media) != null) {
            final MediaView mediaView = adView.findViewById(R.id.ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adView.setMediaView(mediaView);
        }

        if (adView.findViewById(R.id.ad_headline) != null) {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        }


        if (adView.findViewById(R.id.ad_body) != null) {
            adView.setBodyView(adView.findViewById(R.id.ad_body));
        }

        if (adView.findViewById(R.id.ad_call_to_action) != null) {
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }

        if (adView.findViewById(R.id.ad_app_icon) != null) {
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        }

        if (adView.findViewById(R.id.ad_stars) != null) {
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        }

        if (adView.findViewById(R.id.secondary) != null) {
            adView.setAdvertiserView(adView.findViewById(R.id.secondary));
        }


        // Populate the ad view with the ad assets.
        if (nativeAd.getStarRating() == null) {
            // The star rating is a Double turned into a float through its string form, e.g. 4.5
            // becomes "4.5" and then 4.5f; a null rating hides the stars.
            if (adView.getStarRatingView() != null)
                adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            if (adView.getStarRatingView() != null) {
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView())
                        .setRating(
                                Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
            }
        }

        if (nativeAd.getHeadline() == null) {
            if (adView.getHeadlineView() != null)
                adView.getHeadlineView().setVisibility(View.GONE);
        } else {
            if (adView.getHeadlineView() != null) {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }

        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null)
                adView.getBodyView().setVisibility(View.GONE);
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (nativeAd.getAdvertiser() == null) {
            if (adView.getAdvertiserView() != null)
                adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            if (adView.getAdvertiserView() != null) {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }

        // A missing call to action is made INVISIBLE, not GONE, so the layout keeps the button's
        // space while other missing assets collapse.
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null)
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null)
                adView.getIconView().setVisibility(View.GONE);
        } else {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }
}
