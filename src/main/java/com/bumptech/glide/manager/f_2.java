package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;

import app.config.AdConfig;

/**
 * The app's native-ad front (not Glide): a screen's native ad, a list row's native ad and the
 * lock screen's ad, routed by the config's NativeType. Only a slot that holds a nativeAd view is
 * filled.
 */
public final class f_2 {

    public void b(Activity activity, View view) {
        switch (nativeType(activity, view)) {
            case 0:
                app.ads2.NativeAdManager.getInstance().showNativeAd(activity, view);
                break;
            case 1:
                ads.NativeAds.getInstance().showNative(activity, view);
                break;
            case 2:
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, view);
                break;
            case 3:
                app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, view);
                break;
            default:
                break;
        }
    }

    public void d(Activity activity, RelativeLayout layout) {
        if (nativeType(activity, layout) == 1) {
            if (ads.NativeAdsLoader.instance == null) {
                ads.NativeAdsLoader.instance = new ads.NativeAdsLoader();
            }
            ads.NativeAdsLoader.instance.showAd(activity, layout);
        } else {
            b(activity, layout);
        }
    }

    /**
     * The lock screen's ad is shown by c, e or f a moment later; each loads what it shows.
     */
    public void g(Activity activity, boolean show) {
    }

    // The lock screen's own ad unit.
    public void c(Activity activity) {
        switch (nativeType(activity, null)) {
            case 0:
                app.ads2.LockscreenNativeAds.getInstance().showLockscreenAds(activity);
                break;
            case 1:
                ads.LockscreenNativeAds.getInstance().showCachedAd(activity);
                break;
            case 2:
                app.ads.LockscreenNativeAds.getInstance().showAd(activity);
                break;
            case 3:
                app.ads3.LockScreenAdManager.getInstance().showLockscreenNativeAd(activity);
                break;
            default:
                break;
        }
    }

    // The main native unit in the lock screen's layout.
    public void e(Activity activity) {
        switch (nativeType(activity, null)) {
            case 0:
                app.ads2.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                break;
            case 1:
                ads.NativeAds.getInstance().showLockscreenNative(activity);
                break;
            case 2:
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, null);
                break;
            case 3:
                app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                break;
            default:
                break;
        }
    }

    public void f(Activity activity) {
        e(activity);
    }

    /**
     * The network that fills the slot, or -1 with ads off, no config or no slot.
     */
    private static int nativeType(Activity activity, View view) {
        AdConfig config = MyApplication.instance.getAdResponse(activity);
        if (config == null || !android.support.v4.media.f_2.g(MyApplication.instance, activity)
                || (view != null ? view.findViewById(R.id.nativeAd) : activity.findViewById(R.id.nativeAd)) == null) {
            return -1;
        }
        return config.getNativeType();
    }
}
