/*
 * Renders an AdMob native ad into a container once it loads, then asks the NativeAdManager for the
 * next one. The inflated layout is written into slot 0 of an array passed in by the creator, so
 * whoever shares that array sees the current view.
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

public final class NativeAdInflater implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager adManager;
    public final Activity activity;
    public final LinearLayout[] inflatedViews;
    public final FrameLayout container;
    public final TextView loadingView;

    public NativeAdInflater(NativeAdManager adManager, Activity activity, LinearLayout[] inflatedViews, FrameLayout container, TextView loadingView) {
        this.adManager = adManager;
        this.activity = activity;
        this.inflatedViews = inflatedViews;
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // A remote native size of 1 selects the gnt big layout; any other size uses the plain big
        // layout.
        if (MyApplication.instance.getAdResponse(this.activity).getNativeAdSize().intValue() == 1) {
            this.inflatedViews[0] = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.gnt_ads_native_big, null);
        } else {
            this.inflatedViews[0] = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.ads_native_big, null);
        }
        // Colors come from remote config strings; Color.parseColor throws on a malformed value,
        // and the catch lets the ad still show with the layout's own colors.
        try {
            CardView cardView = this.inflatedViews[0].findViewById(R.id.cvMain);
            TextView textView = this.inflatedViews[0].findViewById(R.id.ad_call_to_action);
            cardView.setCardBackgroundColor(Color.parseColor(MyApplication.instance.getAdResponse(this.activity).getNativeBgColor()));
            textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.instance.getAdResponse(this.activity).getNativeBtnColor())));
        } catch (Exception e) {
            e.toString();
        }
        // Assets are bound through the manager before the view is put on screen, replacing
        // whatever the container held.
        this.adManager.populateNativeAdView(nativeAd, this.inflatedViews[0].findViewById(R.id.uadview));
        this.container.removeAllViews();
        this.container.addView(this.inflatedViews[0]);
        this.loadingView.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        // The next ad is requested only after this one is displayed, so each load follows the
        // previous result.
        this.adManager.loadNativeAd(this.activity);
    }
}
