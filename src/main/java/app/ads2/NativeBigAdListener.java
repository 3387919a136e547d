/*
 * Success listener for a large native ad requested on behalf of RecyclerNativeAds. It inflates one
 * of two big layouts chosen by getNativeAdSize and applies the remote card and button colors. It
 * then binds the ad with the owner's populateAdView, replaces the target FrameLayout's contents
 * with it and hides the placeholder text. Finally it asks the owner for the next ad through
 * loadRecyclerAds.
 */
package app.ads2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeBigAdListener implements
        NativeAd.OnNativeAdLoadedListener {
    public final RecyclerNativeAds owner;
    public final Activity activity;
    /**
     * One-element array shared with the code that created the listener, where element 0 receives
     * the inflated container.
     */
    public final LinearLayout[] nativeAdContainer;
    public final FrameLayout layout;
    public final TextView adSpaceBanner;

    public NativeBigAdListener(RecyclerNativeAds owner, Activity activity, LinearLayout[] nativeAdContainer,
                               FrameLayout frameLayout, TextView adSpaceBanner) {
        this.owner = owner;
        this.activity = activity;
        this.nativeAdContainer = nativeAdContainer;
        layout = frameLayout;
        this.adSpaceBanner = adSpaceBanner;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // A getNativeAdSize of 1 chooses gnt_ads_native_big, and any other value chooses
        // ads_native_big.
        if (MyApplication.instance.getAdResponse(activity).getNativeAdSize() == 1) {
            nativeAdContainer[0] = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gnt_ads_native_big, null);
        } else {
            nativeAdContainer[0] = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_native_big, null);
        }
        // A bad color string, or a layout without cvMain or ad_call_to_action, throws here. The
        // exception is ignored, and the default colors remain.
        try {
            CardView cardView = nativeAdContainer[0].findViewById(R.id.cvMain);
            TextView callToAction = nativeAdContainer[0].findViewById(R.id.ad_call_to_action);
            cardView.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBgColor()));
            callToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(activity).getNativeBtnColor())));
        } catch (Exception e) {
            e.toString();
        }

        NativeAdView nativeAdView = nativeAdContainer[0].findViewById(R.id.uadview);
        this.owner.populateAdView(nativeAd, nativeAdView);
        // Old children are removed, so the container holds only this ad.
        layout.removeAllViews();
        layout.addView(nativeAdContainer[0]);
        adSpaceBanner.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        // The next ad is requested only after this one has been placed in the container.
        this.owner.loadRecyclerAds(activity);


    }
}
