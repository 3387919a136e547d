/*
 * Loads and shows native OpenMediation ads in a frame found inside a given view or in the
 * activity, or hands the slot to one of three other ad classes picked by config indexes. The
 * config flag getNativeOnTimeLoad selects one of two loading styles. When it is true, loadNativeAd
 * requests one ad and a SingleLoadListener renders it as soon as it arrives. When it is false,
 * preloadNativeAd fills the static mAds list, and showBigNativeAd or showLockscreenNativeAd take
 * that ad out and render it through bindAdToLayout. Each show starts the next preload, and an
 * empty cache sends control back to loadNativeAd or to another network. The loading flag, mAds and
 * adView are shared through the singleton, and SingleLoadListener also writes adView.
 */
package app.ads3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.openmediation.sdk.nativead.AdIconView;
import com.openmediation.sdk.nativead.AdInfo;
import com.openmediation.sdk.nativead.MediaView;
import com.openmediation.sdk.nativead.NativeAd;
import com.openmediation.sdk.nativead.NativeAdListener;
import com.openmediation.sdk.nativead.NativeAdView;
import com.openmediation.sdk.utils.error.Error;

import java.util.ArrayList;

public final class NativeAdManager {
    public static NativeAdManager instance;
    public boolean loading = false;
    /**
     * Separate from the lock-screen manager's list. It holds at most one ad, because the callback
     * clears the list before adding and each show or failure empties it.
     */
    public static ArrayList<AdInfo> mAds = new ArrayList<>();
    /**
     * The most recent NativeAdView, replaced on each non-template render here or in
     * SingleLoadListener.
     */
    public NativeAdView adView;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void loadNativeAd(Activity context, View view) {


        // Indexes 0 to 2 start a preload and hand this slot to another network at once; only other
        // values reach the on-demand load below.
        int networkIndex = MyApplication.instance.getAdResponse(context).getAfterOMsAd();
        if (networkIndex == 0) {
            preloadNativeAd(context);
            app.ads2.NativeAdManager.getInstance().showNativeAd(context, view);
            return;
        } else if (networkIndex == 1) {
            preloadNativeAd(context);
            ads.NativeAds.getInstance().showNative(context, view);
            return;
        } else if (networkIndex == 2) {
            preloadNativeAd(context);
            app.ads.NativeAds.getInstance().showNativeAdInto(context, view);
            return;
        }

        // All three config checks must pass for an on-demand load. The listener then renders
        // straight into this slot, without using mAds or the loading flag.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllAdsOnOff() && MyApplication.instance.getAdResponse(context).getNativeOnTimeLoad()) {
            Constant.logOms("Oms_ADS : call load NativeAds AtATime");
            final String pid = MyApplication.instance.getAdResponse(context).getOmsNativeId();
            // The listener keeps this manager, the activity and the view, so it can find the slot
            // when the callback fires.
            NativeAd.addAdListener(pid, new SingleLoadListener(this, context, view));
            NativeAd.loadAd(pid);
        } else {
            // Only a preload is started here; nothing is shown during this call.
            preloadNativeAd(context);
        }
    }

    /**
     * Searches inside view when one is given and in the activity otherwise; findAdSpaceView
     * follows the same rule.
     */
    public FrameLayout findNativeAdLayout(Activity context, View view) {
        if (view != null) {
            return view.findViewById(R.id.nativeAd);
        }
        return context.findViewById(R.id.nativeAd);
    }

    public TextView findAdSpaceView(Activity context, View view) {
        if (view != null) {
            return view.findViewById(R.id.ad_space);
        }
        return context.findViewById(R.id.ad_space);
    }

    /**
     * The loading flag is only checked and set when AdLoadingSwitch.isOn passes. Otherwise every call may start a
     * new load.
     */
    public void preloadNativeAd(Activity context) {
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, context)) {
            // A load is in flight or its ad is still waiting to be shown. The flag clears on
            // failure or impression, not on load, and when a call starts no load.
            if (loading) {
                return;
            }
            loading = true;
        }
        // Loads only when on-time loading is off, since with it on loadNativeAd performs its own
        // load. All ads must also be enabled by both the switch and the config.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllAdsOnOff() && !MyApplication.instance.getAdResponse(context).getNativeOnTimeLoad()) {
            Constant.logOms("Oms_ADS : call load NativeAds");
            final String pid = MyApplication.instance.getAdResponse(context).getOmsNativeId();
            NativeAd.addAdListener(pid, new NativeAdListener() {
                @Override
                public void onNativeAdLoaded(String placementId, AdInfo adInfo) {
                    Constant.logOms("Oms_ADS : onNativeAdLoaded");
                    // Clearing before adding keeps a single ad in the cache; loading stays true
                    // until this ad's impression or a failure.
                    mAds.clear();
                    mAds.add(adInfo);
                }

                @Override
                public void onNativeAdLoadFailed(String placementId, Error error) {
                    // A failure frees the guard and empties the cache.
                    loading = false;
                    mAds.clear();
                    Constant.logOms("Oms_ADS : NativeAds failed" + error.getErrorMessage());
                }

                @Override
                public void onNativeAdImpression(String placementId, AdInfo adInfo) {
                    // The impression ends the cycle, so the next preload can run.
                    loading = false;
                    Constant.logOms("Oms_ADS : onNativeAdImpression");
                }

                @Override
                public void onNativeAdClicked(String placementId, AdInfo adInfo) {

                }
            });
            NativeAd.loadAd(pid);
        } else {
            // No load starts, so the guard is released for a later call.
            loading = false;
        }
    }

    /**
     * Renders adInfo into frameLayout. loadedView is the uadview RelativeLayout from an inflated
     * layout, and view is used only by the retry path.
     */
    public void bindAdToLayout(Activity context, FrameLayout frameLayout, TextView adSpace, AdInfo adInfo, RelativeLayout loadedView, View view) {
        frameLayout.removeAllViews();
        // Template ads use the SDK's own view, placed in loadedView, which then moves into the
        // frame with no size, padding or placeholder change.
        if (adInfo.isTemplateRender()) {
            RelativeLayout.LayoutParams templeteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            templeteParams.addRule(RelativeLayout.END_OF);

            loadedView.addView(adInfo.getView());
            frameLayout.removeAllViews();
            ((ViewGroup) loadedView.getParent()).removeView(loadedView);
            frameLayout.addView(loadedView);
        } else {
            String pid = MyApplication.instance.getAdResponse(context).getOmsNativeId();
            TextView ad_title = loadedView.findViewById(R.id.ad_title);
            ad_title.setText(adInfo.getTitle());

            TextView ad_body = loadedView.findViewById(R.id.ad_body);
            ad_body.setText(adInfo.getDesc());

            TextView ad_cta = loadedView.findViewById(R.id.ad_btn);
            ad_cta.setText(adInfo.getCallToActionText());

            MediaView ad_media = loadedView.findViewById(R.id.ad_media);

            adView = new NativeAdView(context);

            AdIconView ad_icon_media = loadedView.findViewById(R.id.ad_icon_media);
            // The cast throws if loadedView's parent is not a LinearLayout. The frame is then left
            // empty and not made visible, and loadNativeAd tries again for the same slot.
            try {

                if (loadedView.getParent() != null) {
                    ((LinearLayout) loadedView.getParent()).removeView(loadedView);
                }
            } catch (Exception e) {
                loadNativeAd(context, view);
                return;
            }

            adView.addView(loadedView);

            //bind view
            adView.setTitleView(ad_title);
            adView.setDescView(ad_body);
            adView.setAdIconView(ad_icon_media);
            adView.setCallToActionView(ad_cta);
            adView.setMediaView(ad_media);

            NativeAd.registerNativeAdView(pid, adView, adInfo);
            RelativeLayout.LayoutParams params = null;
            // Size 1 gives a fixed box 250 by 212 sdp; any other value fills the width at 240 sdp
            // tall.
            if (MyApplication.instance.getAdResponse(context).getNativeAdSize() == 1) {
                params = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._250sdp), (int) context.getResources().getDimension(R.dimen._212sdp));

            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen._240sdp));
            }
            frameLayout.addView(adView, params);
            // The 5 sdp padding on every side applies only to non-template ads.
            int pad = (int) context.getResources().getDimension(R.dimen._5sdp);
            frameLayout.setPadding(pad, pad, pad, pad);
            // The ad_space placeholder copies the ad's size; its parent is looked up in the
            // activity even when a view was given.
            adSpace.setLayoutParams(params);
            ((RelativeLayout) context.findViewById(R.id.ad_native)).updateViewLayout(adSpace, params);
            adSpace.setText("");
        }
        // Both render paths end with a white, visible frame.
        frameLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        frameLayout.setVisibility(View.VISIBLE);
    }

    public void showBigNativeAd(Activity context, View view) {
        FrameLayout nativeAd = findNativeAdLayout(context, view);
        TextView adSpace = findAdSpaceView(context, view);

        if (mAds.size() > 0) {

            LinearLayout loadedView;
            // Size 1 picks the gnt layout, which matches the fixed-size box used in
            // bindAdToLayout.
            if (MyApplication.instance.getAdResponse(context).getNativeAdSize() == 1) {
                loadedView = (LinearLayout) context.getLayoutInflater().inflate(R.layout.gnt_oms_ads_native_big, null);
            } else {
                loadedView = (LinearLayout) context.getLayoutInflater().inflate(R.layout.oms_ads_native_big, null);
            }
            // Colors come from config strings. Color.parseColor throws IllegalArgumentException on
            // an unparsable value, and any exception here leaves the layout's own colors in place.
            try {
                CardView cvMain = loadedView.findViewById(R.id.cvMain);
                TextView vCta = loadedView.findViewById(R.id.ad_btn);
                String adColor = MyApplication.instance.getAdResponse(context).getNativeBgColor();
                String btnColor = MyApplication.instance.getAdResponse(context).getNativeBtnColor();
                cvMain.setCardBackgroundColor(Color.parseColor(adColor));
                vCta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(btnColor)));
            } catch (Exception e) {
                e.toString();
            }

            // Taking and clearing together means each cached ad renders at most once; the preload
            // after binding refills the cache.
            AdInfo adInfo = mAds.get(0);
            mAds.clear();
            bindAdToLayout(context, nativeAd, adSpace, adInfo, loadedView.findViewById(R.id.uadview), view);
            preloadNativeAd(context);
        } else {
            // With an empty cache, loadNativeAd runs, and it may delegate, load on demand, or only
            // preload.
            loadNativeAd(context, view);
        }
    }

    public void showLockscreenNativeAd(Activity mContext) {

        FrameLayout frameLayout = findNativeAdLayout(mContext, null);

        TextView adSpace = findAdSpaceView(mContext, null);

        if (mAds.size() > 0) {
            LinearLayout loadedView;

            // Config value 14 equal to "1", ignoring case, selects the alternate lock-screen
            // layout; ad size does not affect the layout here.
            if (MyApplication.instance.getAdResponse(mContext).getExtarParam14().equalsIgnoreCase("1")) {
                loadedView = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.gnt_oms_ads_native_big_lockscreen, null);
            } else {
                loadedView = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.oms_ads_native_big_lockscreen, null);
            }
            AdInfo adInfo = mAds.get(0);
            mAds.clear();
            // Passing null makes any retry from bindAdToLayout look up its views in the activity.
            bindAdToLayout(mContext, frameLayout, adSpace, adInfo, loadedView.findViewById(R.id.uadview), null);
            preloadNativeAd(mContext);

            // Logged only when a cached ad was used; the delegated paths below log no event here.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle params = new Bundle();
            params.putString("BigNative", "Oms");
            firebaseAnalytics.logEvent("LOCKSCREEN_AD", params);
        } else {
            // With no cached ad, a preload starts before the slot goes to another network, chosen
            // first by getAfterOMsAd and then by getAfterOmsAdLoadAtTime. If neither index is 0 to
            // 2, nothing is shown.
            preloadNativeAd(mContext);
            int networkIndex = MyApplication.instance.getAdResponse(mContext).getAfterOMsAd();
            if (networkIndex == 0) {
                app.ads2.NativeAdManager.getInstance().showLockscreenNativeAd(mContext);
                return;
            } else if (networkIndex == 1) {
                ads.NativeAds.getInstance().showLockscreenNative(mContext);
                return;
            } else if (networkIndex == 2) {
                app.ads.NativeAds.getInstance().showNativeAdInto(mContext, null);
                return;
            }

            int backupNetwork = MyApplication.instance.getAdResponse(mContext).getAfterOmsAdLoadAtTime();
            if (backupNetwork == 0) {
                app.ads2.NativeAdManager.getInstance().showLockscreenNativeAd(mContext);
            } else if (backupNetwork == 1) {
                ads.NativeAds.getInstance().showLockscreenNative(mContext);
            } else if (backupNetwork == 2) {
                app.ads.NativeAds.getInstance().showNativeAdInto(mContext, null);
            }
        }
    }
}
