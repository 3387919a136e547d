/*
 * Picks one of four ad-network wrappers for each native ad call from the int that nativeType reads
 * out of the ad config, and forwards the call to that wrapper's singleton. Every public method
 * asks nativeType again, so a config change takes effect on the next call. A value of -1, or any
 * number outside 0 to 3, makes the call do nothing. Lock screen ads work in two steps:
 * preloadLockscreenAd fetches an ad, then the caller shows it with the show method that matches
 * the mainUnit choice it preloaded with.
 */
package com.lanmelix.applock.password;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import app.config.AdConfig;

/**
 * The app's native ads: a screen's native ad, a list row's native ad and the lock screen's ad,
 * routed by the config's NativeType.
 */
public final class NativeAdRouter {

    public void showNative(Activity activity, View view) {
        // With ads switched off or no config the type is -1, and the default branch skips the ad.
        switch (nativeType(activity)) {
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

    public void showInListRow(Activity activity, RelativeLayout layout) {
        // Network 1 shows list rows through its own loader, which is kept in a static field and
        // created on first use. Every other type, including -1, goes through showNative with the
        // row layout as the target view.
        if (nativeType(activity) == 1) {
            if (ads.NativeAdsLoader.instance == null) {
                ads.NativeAdsLoader.instance = new ads.NativeAdsLoader();
            }
            ads.NativeAdsLoader.instance.showAd(activity, layout);
        } else {
            showNative(activity, layout);
        }
    }

    /**
     * Preloads, on the configured network, the lock screen's ad that showLockscreenUnit or
     * showMainUnitOnLockscreen shows a moment later: its own unit when mainUnit is false and
     * ExtarParam8 is "true", else the main native unit.
     */
    public void preloadLockscreenAd(Activity activity, boolean mainUnit) {
        int type = nativeType(activity);
        // The own lock screen unit is used only when mainUnit is false and ExtarParam8 equals
        // "true" in any letter case. In every other case control falls through to the main unit's
        // preload below.
        if (!mainUnit && MyApplication.instance.getAdResponse(activity).getExtarParam8().equalsIgnoreCase("true")) {
            switch (type) {
                case 0:
                    app.ads2.LockscreenNativeAds.getInstance().loadLockscreenAds(activity);
                    break;
                case 1:
                    ads.LockscreenNativeAds.getInstance().loadAd(activity);
                    break;
                case 2:
                    app.ads.LockscreenNativeAds.getInstance().loadAd(activity);
                    break;
                case 3:
                    app.ads3.LockScreenAdManager.getInstance().preloadNativeAd(activity);
                    break;
                default:
                    break;
            }
            // Returning here keeps the main unit from being preloaded as well.
            return;
        }
        switch (type) {
            case 0:
                app.ads2.NativeAdManager.getInstance().loadNativeAd(activity);
                break;
            case 1:
                ads.NativeAds.getInstance().preloadNative(activity);
                break;
            case 2:
                app.ads.NativeAds.getInstance().loadAd(activity);
                break;
            case 3:
                app.ads3.NativeAdManager.getInstance().preloadNativeAd(activity);
                break;
            default:
                break;
        }
    }

    // The lock screen's own ad unit.
    public void showLockscreenUnit(Activity activity) {
        switch (nativeType(activity)) {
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
    public void showMainUnitOnLockscreen(Activity activity) {
        switch (nativeType(activity)) {
            case 0:
                app.ads2.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                break;
            case 1:
                ads.NativeAds.getInstance().showLockscreenNative(activity);
                break;
            case 2:
                // Network 2 has no separate lock screen method, so it reuses showNativeAdInto with
                // no view.
                app.ads.NativeAds.getInstance().showNativeAdInto(activity, null);
                break;
            case 3:
                app.ads3.NativeAdManager.getInstance().showLockscreenNativeAd(activity);
                break;
            default:
                break;
        }
    }

    /**
     * The network that fills the slot, or -1 with ads off or no config.
     */
    private static int nativeType(Activity activity) {
        AdConfig config = MyApplication.instance.getAdResponse(activity);
        // The config is checked before the switch, so -1 comes back when either check fails.
        if (config == null || !AllAdsSwitch.isOn(MyApplication.instance, activity)) {
            return -1;
        }
        return config.getNativeType();
    }
}
