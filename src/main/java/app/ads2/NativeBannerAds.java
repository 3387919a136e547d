/*
 * Loads and shows AdMob native ads as a small banner inside a FrameLayout with id nativeAdBanner.
 * loadNativeBanner preloads one ad into the static cachedAds through NativeBannerAdListener.
 * showNativeBanner inflates a layout, binds the cached ad with populateAdView, empties the cache
 * and preloads again. When nothing is cached, it starts a preload and then either hands off to
 * another provider or makes an immediate request finished by NativeBannerLoadedListener and
 * NativeBannerFailedListener. The loading flag limits overlapping preloads.
 */
package app.ads2;

import ads.NativeAds;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ads3.NativeAdManager;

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
import java.util.Objects;

public final class NativeBannerAds {
    public static NativeBannerAds  instance;
    /**
     * Holds at most one preloaded ad. NativeBannerAdListener replaces it on success, the preload
     * failure handler empties it, and showNativeBanner takes it and clears it.
     */
    public static ArrayList<NativeAd> cachedAds = new ArrayList<>();
    /**
     * Guard read by loadNativeBanner. Because getInstance returns one shared object, the guard
     * covers every caller.
     */
    public boolean loading = false;

    public static NativeBannerAds getInstance() {
        if (instance == null) {
            instance = new NativeBannerAds();
        }
        return instance;
    }
    /**
     * The loading guard applies only when the AdLoadingSwitch.isOn check passes; otherwise requests are not
     * deduplicated. After a successful load, loading stays true until showNativeBanner consumes
     * the cached ad and resets it.
     */
    public void loadNativeBanner(Activity activity) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (loading) { return; }
            loading = true;
        }
        // Unlike the immediate path in showNativeBanner, the preload also requires
        // getAllNativeBannerAdOnOff.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()
                && MyApplication.instance.getAdResponse(activity).getAllNativeBannerAdOnOff()) {
            Constant.logAdmob("call load Native Banner Ads");
            String ADMOB_AD_UNIT_ID = MyApplication.instance.getAdResponse(activity).getAdmobNativeBannerId();
            final AdLoader.Builder adLoader = new AdLoader.Builder(activity, ADMOB_AD_UNIT_ID);

            // The loaded ad goes straight into cachedAds, and nothing is displayed by this
            // request.
            adLoader.forNativeAd(new NativeBannerAdListener());

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();
            adLoader.withNativeAdOptions(adOptions);
            // Only failures are handled here. On success, loading stays true, so later guarded
            // preloads are skipped until showNativeBanner consumes the ad.
            adLoader.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Constant.logAdmob("call Native Banner Ads failed : " + loadAdError.toString());
                    // A failure also discards any earlier cached ad, so the next showNativeBanner
                    // takes its no-cache branch.
                    cachedAds.clear();
                    loading = false;
                }
            }).build().loadAd(new AdRequest.Builder().build());

        } else {
            // No load starts, so the guard is released for a later call.
            loading = false;
        }

    }

    /**
     * Binds a NativeAd to a NativeAdView. Each asset view is registered only if its id exists in
     * the inflated layout, so the same method serves both the admob_tiny and ads_native_banner
     * layouts. Each registered asset is then shown or hidden depending on whether the ad supplies
     * it.
     */
    public void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        if (adView.findViewById(R.id.ad_media) != null) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            // CENTER_CROP fills the media area by cropping rather than leaving empty bands.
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

        // A missing rating hides the RatingBar. Otherwise String.valueOf and then parseFloat turn
        // the Double into a float, so 4.5 becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            if (adView.getStarRatingView() != null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
            }
        } else {
            if (adView.getStarRatingView() != null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
            }
        }

        if (nativeAd.getHeadline() == null) {
            if (adView.getHeadlineView() != null) {
                Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
            }
        } else {
            if (adView.getHeadlineView() != null) {
                Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }
        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
            }
        } else {
            if (adView.getBodyView() != null) {
                Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if (nativeAd.getAdvertiser() == null) {
            if (adView.getAdvertiserView() != null) {
                Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
            }
        } else {
            if (adView.getAdvertiserView() != null) {
                Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }
        // Unlike the other assets, a missing call to action uses INVISIBLE, so its space in the
        // layout is kept.
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        // A missing icon hides the icon view; otherwise the icon's drawable is copied into the
        // ImageView before it is shown.
        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            }
        } else {
            if (adView.getIconView() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // The ad is registered last, after every asset view above has been assigned to the
        // NativeAdView.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Fills the nativeAdBanner container in the given view, or in the activity when view is null.
     */
    public void showNativeBanner(Activity activity, View view) {
        Constant.logAdmob("show Native Banner Ads methos: ");

        FrameLayout layout;

        if (view != null) {
            layout = view.findViewById(R.id.nativeAdBanner);
        } else {
            layout = activity.findViewById(R.id.nativeAdBanner);
        }
        TextView adSpaceBanner;

        if (view != null) {
            adSpaceBanner = view.findViewById(R.id.ad_space_banner);
        } else {
            adSpaceBanner = activity.findViewById(R.id.ad_space_banner);
        }

        if (cachedAds.size() > 0) {

            LinearLayout nativeAdContainer;
            // A getNativeBannerSize of 1 selects the compact admob_tiny layout, and any other
            // value selects ads_native_banner.
            if (MyApplication.instance.getAdResponse(activity).getNativeBannerSize() == 1) {
                nativeAdContainer = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admob_tiny, null);
            } else {
                nativeAdContainer = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_native_banner, null);
            }
            // The colors are remote strings passed to Color.parseColor. An invalid value or a
            // missing view throws, the exception is ignored, and the layout keeps its default
            // colors.
            try {
                CardView cardView = nativeAdContainer.findViewById(R.id.cvMain);
                TextView callToAction = nativeAdContainer.findViewById(R.id.ad_call_to_action);
                cardView.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
                callToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception e) {
                e.toString();
            }
            NativeAd nativeAd = cachedAds.get(0);
            // Clearing right after taking the ad means each cached NativeAd is bound once.
            cachedAds.clear();
            NativeAdView nativeAdView = nativeAdContainer.findViewById(R.id.uadview);
            populateAdView(nativeAd, nativeAdView);
            // Old children are removed first, so the container holds only this ad when the screen
            // is shown again.
            layout.removeAllViews();
            layout.addView(nativeAdContainer);

            adSpaceBanner.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // The guard is released before the preload because, after the last successful load, it
            // is still true and loadNativeBanner would otherwise return at once.
            loading = false;
            loadNativeBanner(activity);
        } else {
            // A preload starts even on this fallback path, so a later call can use the cache.
            loadNativeBanner(activity);
            // This uses getAfterAdmobAd, not getAfterAdmobAdLoadAtTime. Types 1–3 hand off to
            // another provider; any other value loads here.
            int adType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAd();
            if (adType == 1) {
                NativeAds.getInstance().showNative(activity, view);
            } else if (adType == 2) {
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, view);
            } else if (adType == 3) {
                NativeAdManager.getInstance().showBigNativeAd(activity, view);
            } else {
                // The immediate request is gated on getNativeBannerOnTimeLoad rather than
                // getAllNativeBannerAdOnOff.
                if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff()
                        && MyApplication.instance.getAdResponse(activity).getNativeBannerOnTimeLoad()) {
                    Constant.logAdmob("call load Native Banner Ads AtATIme");
                    String ADMOB_AD_UNIT_ID = MyApplication.instance.getAdResponse(activity).getAdmobNativeBannerId();


                    FrameLayout frameLayout;

                    if (view != null) {
                        frameLayout = view.findViewById(R.id.nativeAdBanner);
                    } else {
                        frameLayout = activity.findViewById(R.id.nativeAdBanner);
                    }
                    TextView adSpaceBanner_;

                    if (view != null) {
                        adSpaceBanner_ = view.findViewById(R.id.ad_space_banner);
                    } else {
                        adSpaceBanner_ = activity.findViewById(R.id.ad_space_banner);
                    }

                    // The one-element array gives the listener a slot it can write into after it
                    // is constructed.
                    final LinearLayout[] nativeAdContainer = {null};


                    AdLoader.Builder adLoader = new AdLoader.Builder(activity, ADMOB_AD_UNIT_ID);

                    // This immediate request runs alongside the preload started at the top of this
                    // branch, each with its own listeners.
                    adLoader.forNativeAd(new NativeBannerLoadedListener(this, activity, nativeAdContainer, frameLayout, adSpaceBanner_));

                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();

                    adLoader.withNativeAdOptions(adOptions);
                    adLoader.withAdListener(new NativeBannerFailedListener(this, activity, view, frameLayout, adSpaceBanner_)).build().loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

}
