/*
 * Failure listener for a native ad requested by RecyclerNativeAds. When the AdMob request fails,
 * it calls the owner's loadRecyclerAds once. Depending on getAfterAdmobAdLoadAtTime, it may also
 * show another provider's ad in the given view. It finishes by setting the container and
 * placeholder visibility.
 */
package app.ads2;

import ads.NativeAds;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads3.NativeAdManager;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final   class NativeRecyclerAdListener extends AdListener {
    public final RecyclerNativeAds owner;

    public NativeRecyclerAdListener(final RecyclerNativeAds owner,
                             final Activity activity,
                             final View nativeAd,
                             final FrameLayout frameLayout,
                             final TextView adSpaceBanner) {
        this.owner = owner;
        this.activity = activity;
        // Always false, since no constructor parameter sets it.
        useGone = false;
        this.nativeAd = nativeAd;
        layout = frameLayout;
        this.adSpaceBanner = adSpaceBanner;
    }

    public final boolean useGone;

    public final FrameLayout layout;
    public final TextView adSpaceBanner;

    public final Activity activity;

    /**
     * Root view passed to the fallback providers' show methods.
     */
    public final View nativeAd;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Constant.logAdmob("call Native failed Recycler AtATIme : " + loadAdError.toString());
        // Values 1, 2 and 3 route to ads.NativeAds, app.ads.NativeAds and NativeAdManager; other
        // values show nothing. Either way loadRecyclerAds runs once.
        int fallbackType = MyApplication.instance.getAdResponse(activity).getAfterAdmobAdLoadAtTime();
        if (fallbackType == 1) {
            this.owner.loadRecyclerAds(activity);
            NativeAds.getInstance().showNative(activity, nativeAd);
        } else if (fallbackType == 2) {
            this.owner.loadRecyclerAds(activity);
            app.ads.NativeAds.getInstance().showNativeAdInto(activity, nativeAd);
        } else if (fallbackType == 3) {
            this.owner.loadRecyclerAds(activity);
            NativeAdManager.getInstance().showBigNativeAd(activity, nativeAd);
        } else {
            this.owner.loadRecyclerAds(activity);
        }
        // Because useGone is false, only the INVISIBLE branch runs. The container and placeholder
        // disappear but still take up their layout space.
        if (useGone) {
            layout.setVisibility(View.GONE);
            adSpaceBanner.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.INVISIBLE);
            adSpaceBanner.setVisibility(View.INVISIBLE);
        }
    }
}
