/*
 * loadNativeAd fills the shared nativeAds list in the background through NativeAdLoadedListener,
 * and does so only while on-time loading is off. The two show methods inflate a layout, bind the
 * stored ad with populateNativeAdView and swap it into the container. They then clear the loading
 * guard and call loadNativeAd so the next ad is preloaded. The loading guard is the only instance
 * state; the ad list is static. Only showNativeAd can load an ad on demand, through
 * NativeAdInflater and NativeAdFallbackListener; the lockscreen path falls back to the helper
 * chosen by getAfterAdmobAdLoadAtTime.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.NativeAds;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lazily created singleton that preloads a native ad and renders it into the R.id.nativeAd
 * container, hiding the R.id.ad_space placeholder. When nothing is preloaded, it hands off to the
 * helper picked by getAfterAdmobAd.
 */
public class NativeAdManager {
    public static NativeAdManager instance;
    /**
     * Static, so the loader listener and both show methods share it. Only index 0 is shown.
     * NativeAdLoadedListener empties it before adding, and a failed load or a lockscreen show
     * empties it too.
     */
    public static ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Guard against overlapping loads. The failure listener and the show methods reset it, as does
     * a call that starts no load. A successful load leaves it set until the next show.
     */
    public boolean loading = false;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Searches inside view when one is given, else the activity's whole window; returns null when
     * the id is not in that hierarchy.
     */
    public FrameLayout findAdLayout(Activity context, View view) {
        return view != null ? view.findViewById(R.id.nativeAd) : context.findViewById(R.id.nativeAd);
    }

    /**
     * Same lookup rule as findAdLayout, for the placeholder that is hidden once an ad is
     * displayed.
     */
    public TextView findAdSpace(Activity context, View view) {
        return view != null ? view.findViewById(R.id.ad_space) : context.findViewById(R.id.ad_space);
    }

    /**
     * Starts one background preload. With AdLoadingSwitch on, a call made while loading is set
     * returns without loading. The load needs the all-ads switch and the native flag on and
     * on-time loading off, since in on-time mode showNativeAd performs its own load.
     */
    public void loadNativeAd(Activity context) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, context)) {
            if (loading) return;
            loading = true;
        }
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllNativeAdOnOff() && !MyApplication.instance.getAdResponse(context).getNativeOnTimeLoad()) {
            Constant.logAdmob("call loadNativeAds");
            String adId = MyApplication.instance.getAdResponse(context).getAdmobNativeId();
            AdLoader.Builder builder = new AdLoader.Builder(context, adId);

            // NativeAdLoadedListener replaces the list contents, so a success leaves exactly one
            // ad ready.
            builder.forNativeAd(new NativeAdLoadedListener());

            // Video creatives start muted; showNativeAd builds the same options for its on-demand
            // load.
            VideoOptions videoOptions =
                    new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {

                    Constant.logAdmob(new StringBuilder("call NativeAds failed : ").append(error.toString()).toString());
                    // A failed load also discards the previously stored ad, so the next show falls
                    // back to another helper.
                    nativeAds.clear();
                    loading = false;
                }
            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // No load starts, so the guard is released for a later call.
            loading = false;
        }
    }

    /**
     * Works in two passes. First it registers each asset view that the layout contains, found by
     * id, with the NativeAdView. Then it fills or hides each registered view according to whether
     * the ad has that asset. Layouts may leave out any of these ids, but the views present must be
     * TextView, RatingBar or ImageView as cast below, or the casts throw.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        if (adView.findViewById(R.id.ad_media) != null) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            // CENTER_CROP fills the media area and crops the image edges rather than letterboxing.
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

        if (nativeAd.getStarRating() == null) {
            if (adView.getStarRatingView() != null) {
                View asView = adView.getStarRatingView();
                Objects.requireNonNull(asView).setVisibility(View.GONE);
            }
        } else {
            // getStarRating returns a Double; passing it through String.valueOf and parseFloat
            // turns 4.5 into 4.5f for the RatingBar.
            if (adView.getStarRatingView() != null) {
                View asView = adView.getStarRatingView();
                Objects.requireNonNull(asView).setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView()).setRating(Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
            }
        }

        if (nativeAd.getHeadline() == null) {
            if (adView.getHeadlineView() != null) {
                View asView = adView.getHeadlineView();
                Objects.requireNonNull(asView).setVisibility(View.GONE);
            }
        } else {
            if (adView.getHeadlineView() != null) {
                View asView = adView.getHeadlineView();
                Objects.requireNonNull(asView).setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }


        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) {
                View asView = adView.getBodyView();
                Objects.requireNonNull(asView).setVisibility(View.GONE);
            }
        } else {
            if (adView.getBodyView() != null) {
                View asView = adView.getBodyView();
                Objects.requireNonNull(asView).setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
        }


        if (nativeAd.getAdvertiser() == null) {
            if (adView.getAdvertiserView() != null) {
                View asView = adView.getAdvertiserView();
                Objects.requireNonNull(asView).setVisibility(View.GONE);
            }
        } else {
            if (adView.getAdvertiserView() != null) {
                View asView = adView.getAdvertiserView();
                Objects.requireNonNull(asView).setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }

        // A missing call to action uses INVISIBLE rather than GONE, so the button keeps its space
        // and the layout does not shift.
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null) {
                View asView = adView.getCallToActionView();
                Objects.requireNonNull(asView).setVisibility(View.INVISIBLE);
            }
        } else {
            if (adView.getCallToActionView() != null) {
                View asView = adView.getCallToActionView();
                Objects.requireNonNull(asView).setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }


        if (nativeAd.getIcon() == null) {
            if (adView.getIconView() != null) {
                View asView = adView.getIconView();
                Objects.requireNonNull(asView).setVisibility(View.GONE);
            }
        } else {
            if (adView.getIconView() != null) {
                View asView = adView.getIconView();
                Objects.requireNonNull(asView);

                ((ImageView) adView.getIconView())
                        .setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        // Called after every asset view is registered, so the SDK binds impression and click
        // tracking to those views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Renders into parentView when one is given, else into the activity's own views. The stored ad
     * is read but not removed, so it stays in the list until a later load replaces it or a failed
     * load clears it.
     */
    public void showNativeAd(Activity activity, View parentView) {
        Constant.logAdmob("showNativeAds methos: ");
        FrameLayout adcontainer = findAdLayout(activity, parentView);
        View ad_space = findAdSpace(activity, parentView);

        if (nativeAds.size() > 0) {

            @SuppressLint("InflateParams") View adView;
            // A getNativeAdSize of 1 selects gnt_ads_native_big; any other value uses
            // ads_native_big.
            if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1)
                adView = activity.getLayoutInflater().inflate(R.layout.gnt_ads_native_big, null);
            else adView = activity.getLayoutInflater().inflate(R.layout.ads_native_big, null);

            // Colors come from server strings through Color.parseColor. A malformed or null color,
            // or a layout lacking cvMain or ad_call_to_action, throws and is ignored here, leaving
            // any color not yet applied at its layout default.
            try {
                CardView cardLayout = adView.findViewById(R.id.cvMain);
                TextView actionBtn = adView.findViewById(R.id.ad_call_to_action);

                cardLayout.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
                actionBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
            } catch (Exception e) {
                e.toString();
            }

            // The inflated layout must contain a NativeAdView with id uadview.
            populateNativeAdView(nativeAds.get(0), adView.findViewById(R.id.uadview));
            // Clearing first stops repeated shows from stacking ad views in the container.
            adcontainer.removeAllViews();
            adcontainer.addView(adView);


            ad_space.setVisibility(View.GONE);
            adcontainer.setVisibility(View.VISIBLE);
            // Released so the loadNativeAd call below is not stopped by the guard that a
            // successful preload left set.
            loading = false;
            loadNativeAd(activity);
        } else {

            // Nothing stored: values 1 to 3 start a preload for next time and delegate this show
            // to another helper.
            int adType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAd();
            if (adType == 1) {
                loadNativeAd(activity);
                NativeAds.getInstance().showNative(activity, parentView);
            } else if (adType == 2) {
                loadNativeAd(activity);
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, parentView);
            } else if (adType == 3) {
                loadNativeAd(activity);
                app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, parentView);
            } else {
                FrameLayout atATimeContainer = findAdLayout(activity, parentView);
                TextView atATimeAdSpace = findAdSpace(activity, parentView);
                // On-time mode loads an ad now and renders it when it arrives. If on-time loading
                // is off or a switch is off, this path shows nothing and starts no preload.
                if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff() && MyApplication.instance.getAdResponse(activity).getNativeOnTimeLoad()) {
                    Constant.logAdmob("call loadNativeAds AtATIme");
                    String adId = MyApplication.instance.getAdResponse(activity).getAdmobNativeId();
                    // One-element array, starting as null, handed to NativeAdInflater with the
                    // container and placeholder.
                    LinearLayout[] additionalNativeAdView = {null};
                    AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
                    builder.forNativeAd(new NativeAdInflater(this, activity, additionalNativeAdView, atATimeContainer, atATimeAdSpace));
                    VideoOptions videoOptions =
                            new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                    builder.withNativeAdOptions(adOptions);
                    // Unlike the inflater, the ad listener also receives parentView.
                    AdLoader adLoader = builder.withAdListener(new NativeAdFallbackListener(this, activity, parentView, atATimeContainer, atATimeAdSpace)).build();

                    adLoader.loadAd(new AdRequest.Builder().build());
                }
            }
        }


    }

    /**
     * Lockscreen variant. It consumes the preloaded ad and logs a LOCKSCREEN_AD event.
     * getExtarParam14 must not return null, since it is compared with "1" ignoring case.
     */
    public void showLockscreenNativeAd(Activity activity) {
        // Always resolves the container and placeholder from the activity, since no parent view is
        // passed.
        Constant.logAdmob("showNativeAds methos: ");

        FrameLayout adcontainer = findAdLayout(activity, null);
        View ad_space = findAdSpace(activity, null);

        if (nativeAds.size() > 0) {

            @SuppressLint("InflateParams") View adView;
            // A server parameter of "1", in any letter case, picks the lockscreen layout; any
            // other value picks ad_admob_main_wall.
            if (MyApplication.instance.getAdResponse(activity).getExtarParam14().equalsIgnoreCase("1"))
                adView = activity.getLayoutInflater().inflate(R.layout.gnt_ads_native_big_lockscreen, null);
            else adView = activity.getLayoutInflater().inflate(R.layout.ad_admob_main_wall, null);

            // Removed before rendering, so the next lockscreen or regular show finds the list
            // empty until the reload below succeeds.
            NativeAd nativeAd = nativeAds.get(0);
            nativeAds.clear();
            populateNativeAdView(nativeAd, adView.findViewById(R.id.uadview));
            adcontainer.removeAllViews();
            adcontainer.addView(adView);

            ad_space.setVisibility(View.GONE);
            adcontainer.setVisibility(View.VISIBLE);
            // Guard released before reloading, for the same reason as in showNativeAd.
            loading = false;
            loadNativeAd(activity);
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            // This method logs the event only on the stored-ad path; its fallback branches log
            // nothing themselves.
            Bundle params = new Bundle();
            params.putString("BigNative", "Admob");
            mFirebaseAnalytics.logEvent("LOCKSCREEN_AD", params);
        } else {
            // Unlike showNativeAd, the preload is requested before any branch, including when no
            // helper is chosen.
            loadNativeAd(activity);

            int adType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAd();
            if (adType == 1) {
                NativeAds.getInstance().showLockscreenNative(activity);
            } else if (adType == 2) {
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, null);
            } else if (adType == 3) {
                app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
            } else {
                // With no first choice, getAfterAdmobAdLoadAtTime picks the helper; any value
                // outside 1 to 3 leaves the container unchanged.
                int fallbackType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAdLoadAtTime();
                if (fallbackType == 1) {
                    NativeAds.getInstance().showLockscreenNative(activity);
                } else if (fallbackType == 2) {
                    app.ads.NativeAds.getInstance().showNativeAdInto(activity, null);
                } else if (fallbackType == 3) {
                    app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                }

            }
        }


    }


}
