/*
 * Handles a failed native banner load by showing a native ad from the configured backup provider
 * in the given container. It then asks NativeBannerAds to load another banner and hides the banner
 * frame and the placeholder.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.NativeAds;
import app.ads3.NativeAdManager;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeBannerFailedListener extends AdListener {
    public final NativeBannerAds owner;
    public final Activity activity;
    public final View adContainer;
    public final FrameLayout bannerFrame;
    public final TextView placeholder;

    public NativeBannerFailedListener(NativeBannerAds owner, Activity activity, View adContainer, FrameLayout bannerFrame, TextView placeholder) {
        this.owner = owner;
        this.activity = activity;
        this.adContainer = adContainer;
        this.bannerFrame = bannerFrame;
        this.placeholder = placeholder;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Constant.logAdmob("call Native Banner failed  AtATIme : " + loadAdError.toString());
        // Fall back to the configured backup native ad provider
        int backupAdProvider = MyApplication.instance.getAdResponse(activity).getAfterAdmobAdLoadAtTime();
        // Values 1, 2 and 3 each pick a different native ad manager; with any other value no
        // backup ad is shown, but the reload and the hiding below still run.
        if (backupAdProvider == 1) {
            ads.NativeAds.getInstance().showNative(activity, adContainer);
        } else if (backupAdProvider == 2) {
            NativeAds.getInstance().showNativeAd(activity, adContainer);
        } else if (backupAdProvider == 3) {
            NativeAdManager.getInstance().showBigNativeAd(activity, adContainer);
        }
        // The next banner load starts right away and does not wait for the backup ad.
        owner.loadNativeBanner(activity);
        // INVISIBLE keeps both views' space in the layout, unlike the GONE used on the placeholder
        // when a banner loads.
        bannerFrame.setVisibility(View.INVISIBLE);
        placeholder.setVisibility(View.INVISIBLE);
    }
}
