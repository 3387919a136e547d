/*
 * Shows one native OpenMediation lock-screen ad, or hands the slot to one of three other ad
 * classes chosen by numbers from the app's ad config. preloadNativeAd loads an ad in the
 * background, and its listener keeps that ad in the static mAds list. showLockscreenNativeAd takes
 * the ad out, renders it into the activity's nativeAd frame and starts the next preload. When mAds
 * is empty it calls showLockscreenAd instead, which preloads and delegates by getAfterOMsAd, then
 * by getAfterOmsAdLoadAtTime if the first index is not 0, 1 or 2. The loading flag and mAds are
 * shared by every caller through the lazily created singleton.
 */
package app.ads3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class LockScreenAdManager {
    /**
     * Set lazily by getInstance, with no synchronization around the null check.
     */
    public static LockScreenAdManager instance;
    /**
     * Guard against overlapping preloads, consulted only when AdLoadingSwitch is on; set in
     * preloadNativeAd and cleared by the listener on failure or impression.
     */
    public boolean loading = false;
    /**
     * Static cache holding at most one ad: the load callback clears the list before adding, and
     * each show or failure empties it.
     */
    public static ArrayList<AdInfo> mAds = new ArrayList<>();
    public NativeAdView adView;

    public static LockScreenAdManager getInstance() {
        if (instance == null) {
            instance = new LockScreenAdManager();
        }
        return instance;
    }

    public void showLockscreenAd(Activity context) {
        // Index of the network to use next; 0, 1 and 2 each pick one of the other lock-screen ad
        // classes, and any other value falls through to the backup index below.
        int networkIndex = MyApplication.instance.getAdResponse(context).getAfterOMsAd();
        // Preloading first refills mAds for a later call, whichever network shows an ad now.
        preloadNativeAd(context);
        if (networkIndex == 0) {
            app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(context);
        } else if (networkIndex == 1) {
            ads.LockscreenNativeAds.getInstance().showCachedAd(context);
        } else if (networkIndex == 2) {
            app.ads.LockscreenNativeAds.getInstance().showAd(context);
        } else {

            // Backup index, read only when the first index is outside 0 to 2; if it is also
            // outside that range, nothing is shown.
            int backupNetwork = MyApplication.instance.getAdResponse(context).getAfterOmsAdLoadAtTime();
            // This second preload is held back by the loading flag only when AdLoadingSwitch.isOn passes.
            preloadNativeAd(context);
            if (backupNetwork == 0) {
                app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(context);
            } else if (backupNetwork == 1) {
                ads.LockscreenNativeAds.getInstance().showCachedAd(context);
            } else if (backupNetwork == 2) {
                app.ads.LockscreenNativeAds.getInstance().showAd(context);
            }

        }
    }

    public void preloadNativeAd(Activity context) {
        // With the switch on, a call returns while loading is true; with it off, each call may
        // start a new load.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, context)) {
            if (loading) {
                return;
            }
            // The flag is set before the ad switches are checked; when those switches are off, no
            // load starts and this method does not reset the flag.
            loading = true;
        }
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, context) && MyApplication.instance.getAdResponse(context).getAllAdsOnOff()) {
            Constant.logOms("Oms_ADS : call load NativeAds");
            final String pid = MyApplication.instance.getAdResponse(context).getOmsNativeId();
            // A new listener is registered on each call that loads, for the placement id taken
            // from the config.
            NativeAd.addAdListener(pid, new NativeAdListener() {
                @Override
                public void onNativeAdLoaded(String placementId, AdInfo adInfo) {
                    Constant.logOms("Oms_ADS : onNativeAdLoaded");
                    // Replacing rather than appending keeps one ad ready. loading stays true here,
                    // so later preloads wait until this ad's impression or a failure arrives.
                    mAds.clear();
                    mAds.add(adInfo);
                }

                @Override
                public void onNativeAdLoadFailed(String placementId, Error error) {
                    // A failure releases the guard and drops any earlier cached ad.
                    loading = false;
                    mAds.clear();
                    Constant.logOms("Oms_ADS : NativeAds failed" + error.getErrorMessage());
                }

                @Override
                public void onNativeAdImpression(String placementId, AdInfo adInfo) {
                    // The impression ends the cycle, so the next preload may start.
                    loading = false;
                    Constant.logOms("Oms_ADS : onNativeAdImpression");
                }

                @Override
                public void onNativeAdClicked(String placementId, AdInfo adInfo) {

                }
            });
            NativeAd.loadAd(pid);
        }
    }

    public void showLockscreenNativeAd(Activity mContext) {
        // Both views are looked up in the activity's own layout.
        FrameLayout frameLayout = mContext.findViewById(R.id.nativeAd);
        TextView adSpace = mContext.findViewById(R.id.ad_space);
        if (mAds.size() > 0) {
            LinearLayout loadedView;
            // Config value 14 equal to "1", ignoring case, selects the alternate lock-screen
            // layout.
            if (MyApplication.instance.getAdResponse(mContext).getExtarParam14().equalsIgnoreCase("1")) {
                loadedView = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.gnt_oms_ads_native_big_lockscreen, null);
            } else {
                loadedView = (LinearLayout) mContext.getLayoutInflater().inflate(R.layout.oms_ads_native_big_lockscreen, null);
            }

            // Taking the ad and clearing the cache together means each loaded ad is rendered at
            // most once.
            AdInfo adInfo = mAds.get(0);
            mAds.clear();
            RelativeLayout adLayout = loadedView.findViewById(R.id.uadview);
            // The frame is emptied before either render path runs.
            frameLayout.removeAllViews();
            // leaving this block early skips showing the layout but still reloads and logs below
            bind:
            {
                // Template ads bring their own view from the SDK. It goes into uadview, which is
                // detached from the inflated layout and placed straight in the frame, with no size
                // or placeholder change.
                if (adInfo.isTemplateRender()) {
                    RelativeLayout.LayoutParams templeteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    templeteParams.addRule(RelativeLayout.END_OF);

                    adLayout.addView(adInfo.getView());
                    frameLayout.removeAllViews();
                    ((ViewGroup) adLayout.getParent()).removeView(adLayout);
                    frameLayout.addView(adLayout);
                } else {
                    String pid = MyApplication.instance.getAdResponse(mContext).getOmsNativeId();
                    TextView ad_title = adLayout.findViewById(R.id.ad_title);
                    ad_title.setText(adInfo.getTitle());

                    TextView ad_body = adLayout.findViewById(R.id.ad_body);
                    ad_body.setText(adInfo.getDesc());

                    TextView ad_cta = adLayout.findViewById(R.id.ad_btn);
                    ad_cta.setText(adInfo.getCallToActionText());

                    MediaView ad_media = adLayout.findViewById(R.id.ad_media);

                    // A new NativeAdView replaces the previous one in the shared field.
                    adView = new NativeAdView(mContext);


                    AdIconView ad_icon_media = adLayout.findViewById(R.id.ad_icon_media);
                    // uadview must leave its inflated parent before adView can hold it. The cast
                    // throws if that parent is not a LinearLayout; the catch then retries through
                    // showLockscreenAd, and the ad already taken from mAds is not rendered.
                    try {

                        if (adLayout.getParent() != null) {
                            ((LinearLayout) adLayout.getParent()).removeView(adLayout);
                        }
                    } catch (Exception e) {
                        showLockscreenAd(mContext);
                        break bind;
                    }

                    adView.addView(adLayout);

                    //bind view
                    adView.setTitleView(ad_title);
                    adView.setDescView(ad_body);
                    adView.setAdIconView(ad_icon_media);
                    adView.setCallToActionView(ad_cta);
                    adView.setMediaView(ad_media);

                    // Registering hands the bound views to the SDK for this placement and ad.
                    NativeAd.registerNativeAdView(pid, adView, adInfo);

                    RelativeLayout.LayoutParams params = null;
                    // Size 1 gives a fixed box 250 by 212 sdp; any other value fills the width at
                    // 240 sdp tall.
                    if (MyApplication.instance.getAdResponse(mContext).getNativeAdSize() == 1) {
                        params = new RelativeLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen._250sdp), (int) mContext.getResources().getDimension(R.dimen._212sdp));

                    } else {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen._240sdp));
                    }

                    frameLayout.addView(adView, params);
                    // The ad_space placeholder takes the same size, so its RelativeLayout parent
                    // reserves the ad's area, and its text is cleared.
                    adSpace.setLayoutParams(params);
                    ((RelativeLayout) mContext.findViewById(R.id.ad_native)).updateViewLayout(adSpace, params);
                    adSpace.setText("");
                }
                frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                frameLayout.setVisibility(View.VISIBLE);
            }

            // Runs after both render paths and after the early exit from bind, so a new ad is
            // requested each time one is taken from the cache.
            preloadNativeAd(mContext);

            // The LOCKSCREEN_AD event with BigNative set to Oms is logged whenever a cached ad was
            // taken, even when the bind block exited early.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            Bundle params = new Bundle();
            params.putString("BigNative", "Oms");
            firebaseAnalytics.logEvent("LOCKSCREEN_AD", params);
        } else {
            // With no cached ad, the slot is filled by another network instead.
            showLockscreenAd(mContext);
        }


    }
}
