/*
 * Handles the callbacks of one on-demand native ad load started by NativeAdManager.loadNativeAd.
 * When the ad loads, it renders the ad straight into the owner's slot, writing the owner's adView,
 * and then calls the owner's preloadNativeAd. When the load fails, it calls preloadNativeAd and
 * hands the slot to a backup network picked by getAfterOmsAdLoadAtTime. The activity and optional
 * view captured at construction decide where the slot is looked up when a callback arrives.
 */
package app.ads3;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.openmediation.sdk.nativead.AdIconView;
import com.openmediation.sdk.nativead.AdInfo;
import com.openmediation.sdk.nativead.MediaView;
import com.openmediation.sdk.nativead.NativeAd;
import com.openmediation.sdk.nativead.NativeAdListener;
import com.openmediation.sdk.nativead.NativeAdView;
import com.openmediation.sdk.utils.error.Error;

public final class SingleLoadListener implements NativeAdListener {
    public final NativeAdManager owner;
    public final Activity activity;
    public final View view;

    public SingleLoadListener(NativeAdManager owner, Activity activity, View view) {
        this.owner = owner;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onNativeAdLoaded(String placementId, AdInfo adInfo) {
        Constant.logOms("Oms_ADS : onNativeAdLoaded AtATime");


        // The views are found at callback time through the owner, inside view when it is not null.
        FrameLayout nativeAd = owner.findNativeAdLayout(activity, view);
        TextView adSpace = owner.findAdSpaceView(activity, view);

        LinearLayout loadedView;
        // Size 1 picks the gnt layout. Config color strings that fail to parse are ignored,
        // leaving the layout's own colors.
        if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
            loadedView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_oms_ads_native_big, null);
        } else {
            loadedView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.oms_ads_native_big, null);
        }
        try {
            CardView cvMain = loadedView.findViewById(R.id.cvMain);
            TextView vCta = loadedView.findViewById(R.id.ad_btn);
            String adColor = MyApplication.instance.getAdResponse(activity).getNativeBgColor();
            String btnColor = MyApplication.instance.getAdResponse(activity).getNativeBtnColor();
            cvMain.setCardBackgroundColor(Color.parseColor(adColor));
            vCta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(btnColor)));
        } catch (Exception e) {
            e.toString();
        }
        RelativeLayout adLayout = loadedView.findViewById(R.id.uadview);
        nativeAd.removeAllViews();
        // Template ads use the SDK's own view, with no size, padding or placeholder change.
        if (adInfo.isTemplateRender()) {
            RelativeLayout.LayoutParams templeteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            templeteParams.addRule(RelativeLayout.END_OF);

            adLayout.addView(adInfo.getView());
            nativeAd.removeAllViews();
            ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            nativeAd.addView(adLayout);
        } else {
            String pid = MyApplication.instance.getAdResponse(activity).getOmsNativeId();
            TextView ad_title = adLayout.findViewById(R.id.ad_title);
            ad_title.setText(adInfo.getTitle());

            TextView ad_body = adLayout.findViewById(R.id.ad_body);
            ad_body.setText(adInfo.getDesc());

            TextView ad_cta = adLayout.findViewById(R.id.ad_btn);
            ad_cta.setText(adInfo.getCallToActionText());

            MediaView ad_media = adLayout.findViewById(R.id.ad_media);

            owner.adView = new NativeAdView(activity);

            AdIconView ad_icon_media = adLayout.findViewById(R.id.ad_icon_media);
            // If uadview's parent is not a LinearLayout, the cast throws; the slot, already
            // emptied, stays hidden and only a preload follows.
            try {

                if (adLayout.getParent() != null) {
                    ((LinearLayout) adLayout.getParent()).removeView(adLayout);
                }
            } catch (Exception e) {
                owner.preloadNativeAd(activity);
                return;
            }

            owner.adView.addView(adLayout);

            //bind view
            owner.adView.setTitleView(ad_title);
            owner.adView.setDescView(ad_body);
            owner.adView.setAdIconView(ad_icon_media);
            owner.adView.setCallToActionView(ad_cta);
            owner.adView.setMediaView(ad_media);

            NativeAd.registerNativeAdView(pid, owner.adView, adInfo);
            RelativeLayout.LayoutParams params = null;
            // Size 1 gives a box 235 by 200 sdp here, smaller than the 250 by 212 box in
            // bindAdToLayout; other values fill the width at 240 sdp.
            if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
                params = new RelativeLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen._235sdp), (int) activity.getResources().getDimension(R.dimen._200sdp));

            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) activity.getResources().getDimension(R.dimen._240sdp));
            }
            nativeAd.addView(owner.adView, params);
            int pad = (int) activity.getResources().getDimension(R.dimen._5sdp);
            nativeAd.setPadding(pad, pad, pad, pad);
            adSpace.setLayoutParams(params);
            ((RelativeLayout) activity.findViewById(R.id.ad_native)).updateViewLayout(adSpace, params);
            adSpace.setText("");
        }
        nativeAd.setBackgroundColor(activity.getResources().getColor(R.color.white));
        nativeAd.setVisibility(View.VISIBLE);

        // While the config keeps on-time loading on, preloadNativeAd starts no load. It resets the
        // owner's loading flag unless AdLoadingSwitch is on and the flag is already set.
        owner.preloadNativeAd(activity);
    }

    @Override
    public void onNativeAdLoadFailed(String placementId, Error error) {
        // Called before a backup is chosen and again inside the chosen branch. While on-time
        // loading is still on, each call only adjusts the loading flag, as it does after a load.
        owner.preloadNativeAd(activity);
        Constant.logOms("Oms_ADS : NativeAds failed AtATime" + error.getErrorMessage());
        // Backup index: 0, 1 and 2 pick another network for the same activity and view, and any
        // other value leaves the slot empty.
        int networkIndex = MyApplication.instance.getAdResponse(activity).getAfterOmsAdLoadAtTime();
        if (networkIndex == 0) {
            owner.preloadNativeAd(activity);
            app.ads2.NativeAdManager.getInstance().showNativeAd(activity, view);
            return;
        } else if (networkIndex == 1) {
            owner.preloadNativeAd(activity);
            ads.NativeAds.getInstance().showNative(activity, view);
            return;
        } else if (networkIndex == 2) {
            owner.preloadNativeAd(activity);
            app.ads.NativeAds.getInstance().showNativeAdInto(activity, view);
            return;
        }
    }

    @Override
    public void onNativeAdImpression(String placementId, AdInfo adInfo) {
        // An impression changes no state; this load path does not use the loading flag or mAds.
        Constant.logOms("Oms_ADS : onNativeAdImpression AtATime");
    }

    @Override
    public void onNativeAdClicked(String placementId, AdInfo adInfo) {

    }
}
