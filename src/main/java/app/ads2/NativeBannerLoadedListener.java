/*
 * Builds and shows a native banner once an ad arrives. It inflates one of two layouts by the
 * configured size, tints it with the colors from config, lets NativeBannerAds fill the
 * NativeAdView, and swaps the result into the container in place of the placeholder. It then asks
 * for the next load.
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

public final class NativeBannerLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeBannerAds owner;
    public final Activity activity;
    /**
     * Only index 0 is used; the array is passed in, so whoever holds it sees the layout inflated
     * here.
     */
    public final LinearLayout[] bannerLayouts;
    public final FrameLayout container;
    public final TextView placeholder;

    public NativeBannerLoadedListener(NativeBannerAds owner, Activity activity, LinearLayout[] bannerLayouts, FrameLayout container, TextView placeholder) {
        this.owner = owner;
        this.activity = activity;
        this.bannerLayouts = bannerLayouts;
        this.container = container;
        this.placeholder = placeholder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A size of 1 picks the tiny layout; every other value, 0 included, picks the regular
        // native banner layout.
        if (MyApplication.instance.getAdResponse(activity).getNativeBannerSize() == 1) {
            bannerLayouts[0] = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.admob_tiny, null);
        } else {
            bannerLayouts[0] = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ads_native_banner, null);
        }
        // Color.parseColor throws IllegalArgumentException on a color string it cannot read, and a
        // missing view throws here too; the catch skips the rest of the tinting, and the ad is
        // still shown.
        try {
            CardView cardView = bannerLayouts[0].findViewById(R.id.cvMain);
            TextView ctaTextView = bannerLayouts[0].findViewById(R.id.ad_call_to_action);
            String colorBgApp = MyApplication.instance.getAdResponse(activity).getNativeBgColor();
            int bgColor = Color.parseColor(colorBgApp);
            cardView.setCardBackgroundColor(bgColor);

            String colorBtnApp = MyApplication.instance.getAdResponse(activity).getNativeBtnColor();
            int btnColor = Color.parseColor(colorBtnApp);
            ctaTextView.setBackgroundTintList(ColorStateList.valueOf(btnColor));
        } catch (Exception e) {
            e.toString();
        }
        // Both layouts are searched for the same uadview id, so the populate step is the same
        // whichever size was chosen.
        NativeAdView adView = bannerLayouts[0].findViewById(R.id.uadview);
        owner.populateAdView(ad, adView);
        // Clearing first leaves only this banner in the container and drops any banner shown
        // before it.
        container.removeAllViews();
        container.addView(bannerLayouts[0]);
        // GONE drops the placeholder's space, so the banner takes its place in the layout.
        placeholder.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Loading the next banner starts as soon as this one is on screen.
        owner.loadNativeBanner(activity);
    }
}
