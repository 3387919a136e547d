/*
 * Handles a failed AdMob native load by showing a native ad from another source in the given view
 * and requesting a new AdMob ad through the NativeAdManager. Afterwards the frame and the status
 * text are hidden.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdFallbackListener extends AdListener {
    public final NativeAdManager adManager;
    public final Activity activity;
    public final View adView;
    public final boolean hideOnFailure = false;
    public final FrameLayout frame;
    public final TextView statusText;

    public NativeAdFallbackListener(NativeAdManager adManager, Activity activity, View adView, FrameLayout frame, TextView statusText) {
        this.adManager = adManager;
        this.activity = activity;
        this.adView = adView;
        this.frame = frame;
        this.statusText = statusText;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        StringBuilder sb = new StringBuilder("call Native failed  AtATIme : ");
        sb.append(loadAdError.toString());
        Constant.logAdmob(sb.toString());
        // Show a native ad from the secondary ad platform instead
        int platform = MyApplication.instance.getAdResponse(this.activity).getAfterAdmobAdLoadAtTime();
        // getAfterAdmobAdLoadAtTime picks the source: 1, 2 or 3 each request a new AdMob ad and
        // show that source's native in adView; other values show nothing here.
        if (platform == 1) {
            this.adManager.loadNativeAd(this.activity);
            ads.NativeAds.getInstance().showNative(this.activity, this.adView);
        } else if (platform == 2) {
            this.adManager.loadNativeAd(this.activity);
            app.ads.NativeAds.getInstance().showNativeAd(this.activity, this.adView);
        } else if (platform == 3) {
            this.adManager.loadNativeAd(this.activity);
            app.ads3.NativeAdManager.getInstance().showBigNativeAd(this.activity, this.adView);
        }
        // A reload is requested whatever the value, so even an unmatched value leaves a new AdMob
        // load under way.
        this.adManager.loadNativeAd(this.activity);
        if (this.hideOnFailure) {
            this.frame.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
            return;
        }
        // INVISIBLE hides the frame and the status text while keeping their space in the layout.
        this.frame.setVisibility(View.INVISIBLE);
        this.statusText.setVisibility(View.INVISIBLE);
    }
}
