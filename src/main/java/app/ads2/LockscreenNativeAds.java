/*
 * Keeps one preloaded AdMob native ad for the lockscreen and renders it into the activity's
 * nativeAd frame. loadLockscreenAds starts a request whose result LockscreenAdLoadedListener puts
 * into the static loadedAds list; showLockscreenAds takes that ad, binds its assets to an inflated
 * layout and starts the next load to refill the cache. With an empty cache, showing falls back to
 * one of three other ad sources chosen by remote config values. The isLoading flag, shared by both
 * methods and the failure listener, keeps overlapping requests out.
 */
package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public final class LockscreenNativeAds {
    public static LockscreenNativeAds instance = null;
    /**
     * Static so the loaded listener can fill it without a reference to the instance; the
     * lockscreen listener clears it before each add, so it holds zero or one ad.
     */
    public static ArrayList<NativeAd> loadedAds = new ArrayList<>();
    /**
     * Set when a load starts under the loading switch; in this class it is cleared only by a
     * failed load or by showLockscreenAds after it uses an ad, so a successful load keeps it set
     * until the ad is shown.
     */
    public boolean isLoading = false;

    /**
     * Creates the shared instance on the first call, logging that it was null, and returns the
     * same object afterwards.
     */
    public static LockscreenNativeAds getInstance() {
        if (instance == null) {
            instance = new LockscreenNativeAds();
            Constant.logAdmob("call sharedInstance Null ");
        }
        return instance;
    }

    public final void loadLockscreenAds(Activity myContext) {
        StringBuilder sb = new StringBuilder("call loadNativeAds Flag1 ");
        sb.append(isLoading);
        Constant.logAdmob(sb.toString());
        // The in-flight guard applies only while the loading switch is on; with it off, each call
        // goes on to start a request even if one is pending.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, myContext)) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }
        StringBuilder loadingLog = new StringBuilder("call loadNativeAds Flag2 ");
        loadingLog.append(isLoading);
        Constant.logAdmob(loadingLog.toString());
        // A request needs both the local all-ads switch and the remote all-ads flag; otherwise
        // nothing is requested.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, myContext) && MyApplication.instance.getAdResponse(myContext).getAllAdsOnOff()) {
            Constant.logAdmob("call loadNativeAds Lockscreen");
            String adId = MyApplication.instance.getAdResponse(myContext).getAdmobNativeId();
            AdLoader.Builder builder = new AdLoader.Builder(myContext, adId);
            builder.forNativeAd(new LockscreenAdLoadedListener());
            VideoOptions options = new VideoOptions.Builder().setStartMuted(true).build();
            builder.withNativeAdOptions(
                    new NativeAdOptions.Builder().setVideoOptions(options).build());
            builder.withAdListener(new AdListener() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    StringBuilder failureLog = new StringBuilder("call NativeAds Lockscreen failed : ");
                    failureLog.append(loadAdError.toString());
                    Constant.logAdmob(failureLog.toString());
                    // Dropping any cached ad and the guard on failure lets the next load or show
                    // call start a fresh request.
                    LockscreenNativeAds.loadedAds.clear();
                    LockscreenNativeAds.this.isLoading = false;
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the cached ad if there is one, otherwise starts a load and delegates to another
     * source; the activity layout must contain the nativeAd frame and the ad_space text view.
     */
    public final void showLockscreenAds(Activity activity) {
        Constant.logAdmob("showNativeAds Lockscreen methos: ");
        final FrameLayout frameLayout = activity.findViewById(R.id.nativeAd);
        final TextView textView = activity.findViewById(R.id.ad_space);
        // Empty cache: a load is started for next time, then getAfterAdmobAd picks the substitute
        // source 1, 2 or 3; any other value falls through to getAfterAdmobAdLoadAtTime with the
        // same mapping, and a value outside 1 to 3 there shows nothing.
        if (loadedAds.size() <= 0) {
            loadLockscreenAds(activity);
            int adType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAd();
            if (adType == 1) {
                ads.LockscreenNativeAds.getInstance().showCachedAd(activity);
                return;
            }
            if (adType == 2) {
                app.ads.LockscreenNativeAds.getInstance().showAd(activity);
                return;
            }
            if (adType == 3) {
                app.ads3.LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);
                return;
            }
            int fallbackType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAdLoadAtTime();
            if (fallbackType == 1) {
                ads.LockscreenNativeAds.getInstance().showCachedAd(activity);
                return;
            } else if (fallbackType == 2) {
                app.ads.LockscreenNativeAds.getInstance().showAd(activity);
                return;
            } else {
                if (fallbackType == 3) {
                    app.ads3.LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);
                    return;
                }
                return;
            }
        }
        // getExtarParam14 returning "1", ignoring case, selects the big lockscreen layout; any
        // other value uses the main wall layout.
        final LinearLayout inflatedView = MyApplication.instance.getAdResponse(activity).getExtarParam14().equalsIgnoreCase("1") ? (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_ads_native_big_lockscreen, null)
                                                                                                                  : (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ad_admob_main_wall, null);
        // The ad is taken and the cache emptied so the same ad is never bound twice.
        NativeAd nativeAd = loadedAds.get(0);
        loadedAds.clear();
        NativeAdView nativeAdView = inflatedView.findViewById(R.id.uadview);
        // Each asset view is registered only if the chosen layout contains it, so either layout
        // may leave assets out.
        if (nativeAdView.findViewById(R.id.ad_media) != null) {
            final MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            nativeAdView.setMediaView(mediaView);
        }
        if (nativeAdView.findViewById(R.id.ad_headline) != null) {
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        }
        if (nativeAdView.findViewById(R.id.ad_body) != null) {
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        }
        if (nativeAdView.findViewById(R.id.ad_call_to_action) != null) {
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        }
        if (nativeAdView.findViewById(R.id.ad_app_icon) != null) {
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        }
        if (nativeAdView.findViewById(R.id.ad_stars) != null) {
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        }
        if (nativeAdView.findViewById(R.id.secondary) != null) {
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.secondary));
        }
        // Missing assets are hidden with GONE to collapse their space; the star rating is a Double
        // turned into a float through its string form, e.g. 4.5 becomes "4.5" and then 4.5f.
        if (nativeAd.getStarRating() == null) {
            if (nativeAdView.getStarRatingView() != null) {
                nativeAdView.getStarRatingView().setVisibility(View.GONE);
            }
        } else if (nativeAdView.getStarRatingView() != null) {
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(
                    Float.parseFloat(String.valueOf(nativeAd.getStarRating())));
        }
        if (nativeAd.getHeadline() == null) {
            if (nativeAdView.getHeadlineView() != null) {
                nativeAdView.getHeadlineView().setVisibility(View.GONE);
            }
        } else if (nativeAdView.getHeadlineView() != null) {
            nativeAdView.getHeadlineView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() == null) {
            if (nativeAdView.getBodyView() != null) {
                nativeAdView.getBodyView().setVisibility(View.GONE);
            }
        } else if (nativeAdView.getBodyView() != null) {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getAdvertiser() == null) {
            if (nativeAdView.getAdvertiserView() != null) {
                nativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }
        } else if (nativeAdView.getAdvertiserView() != null) {
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // A missing call to action uses INVISIBLE rather than GONE, so the button keeps its space
        // in the layout.
        if (nativeAd.getCallToAction() == null) {
            if (nativeAdView.getCallToActionView() != null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
        } else if (nativeAdView.getCallToActionView() != null) {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            if (nativeAdView.getIconView() != null) {
                nativeAdView.getIconView().setVisibility(View.GONE);
            }
        } else if (nativeAdView.getIconView() != null) {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        // The frame is emptied first so repeated shows replace the old ad view instead of stacking
        // views; the placeholder text is then hidden.
        frameLayout.removeAllViews();
        frameLayout.addView(inflatedView);
        textView.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        // Clearing the guard before reloading lets the refill request start even while the loading
        // switch is on.
        this.isLoading = false;
        loadLockscreenAds(activity);
        // Records a LOCKSCREEN_AD analytics event marking that an AdMob big native was shown.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle bundle = new Bundle();
        bundle.putString("BigNative", "Admob");
        firebaseAnalytics.logEvent("LOCKSCREEN_AD", bundle);
    }
}
