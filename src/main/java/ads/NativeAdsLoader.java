/*
 * Chooses how an in-activity native ad slot is filled and keeps a batch of preloaded Facebook
 * native ads. showAd either delegates to one of three other managers, starting a batch load
 * alongside, or requests a single Facebook ad whose RecyclerNativeAdListener renders it through
 * getAdContainer; when that request is disabled only the batch load runs. loadAds fills the static
 * cachedAds list through a NativeAdsManager, guarded by the loading flag.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applock.fingerprint.password.lockapps.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;

import java.util.ArrayList;

public final class NativeAdsLoader {

    /**
     * onAdsLoaded only appends; nothing in this class removes entries.
     */
    public static final ArrayList<NativeAd> cachedAds = new ArrayList<>();
    public static NativeAdsLoader instance;
    /**
     * In this class an error or a skipped load resets it, while a successful batch leaves it true,
     * so with AdLoadingSwitch on later loadAds calls return early.
     */
    public boolean loading = false;

    public final void showAd(Activity activity, View container) {
        // Codes 0, 2 and 3 hand the slot to another manager, e.g. 3 calls
        // app.ads3.NativeAdManager.showBigNativeAd; any other value, such as 1, falls through to
        // the Facebook request.
        int nativeFallback = MyApplication.instance.getAdResponse(activity).getAfterFacebookAd();
        if (nativeFallback == 0) {
            loadAds(activity);
            app.ads2.NativeAdManager.getInstance().showNativeAd(activity, container);
            return;
        }else if (nativeFallback == 2) {
            loadAds(activity);
            app.ads.NativeAds.getInstance().showNativeAdInto(activity, container);
            return;
        }else if (nativeFallback == 3) {
            loadAds(activity);
            app.ads3.NativeAdManager.getInstance().showBigNativeAd(activity, container);
            return;
        }
        // Needs AllAdsSwitch.isOn, ads enabled and native enabled. Otherwise only the batch load runs.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllAdsOnOff() && MyApplication.instance.getAdResponse(activity).getFbNativeAdsOnOff()) {
            Constant.logFacebook("call FB load NativeAds AtTime");
            String fbNativeID = MyApplication.instance.getAdResponse(activity).getFbNativeId();
            NativeAd nativeAd = new NativeAd(activity, fbNativeID);
            // The listener renders into this loader's container on success and on error picks a
            // fallback by getAfterFbAdLoadAtTime.
            NativeAdListener nativeAdListener = new RecyclerNativeAdListener(this, activity, container, nativeAd);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE).build());
        } else {
            loadAds(activity);
        }
    }

    /**
     * A null container searches the whole activity, otherwise only inside container. Returns null
     * when no nativeAd view is found.
     */
    public final FrameLayout getAdContainer(Activity activity, View container) {
        if (container == null) {
            return activity.findViewById(R.id.nativeAd);
        } else {
            return container.findViewById(R.id.nativeAd);
        }
    }

    public final void loadAds(Activity activity) {
        // The same loading guard as in LockscreenNativeAds, active only when AdLoadingSwitch.isOn returns true.
        if (com.lanmelix.applock.password.AdLoadingSwitch.isOn(MyApplication.instance, activity)) {
            if (loading) {
                return;
            } else {
                loading = true;
            }
        }
        // Batch loading additionally needs all-native ads on and extra param 11 equal to "true"
        // ignoring case, so "TRUE" passes and "1" does not.
        if (com.lanmelix.applock.password.AllAdsSwitch.isOn(MyApplication.instance, activity) && MyApplication.instance.getAdResponse(activity).getAllAdsOnOff() &&
                MyApplication.instance.getAdResponse(activity).getAllNativeAdOnOff() &&
                MyApplication.instance.getAdResponse(activity).getExtarParam11().equalsIgnoreCase("true")) {
            Constant.logFacebook("call FB Recycler load NativeAds");
            String fbNativeID = MyApplication.instance.getAdResponse(activity).getFbNativeId();
            // Requests up to 4 ads in one call.
            final NativeAdsManager manager = new NativeAdsManager(activity, fbNativeID, 4);
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // The unique count can be below 4; each ad is appended, so two loads of 3 ads
                    // leave 6 entries.
                    int size = manager.getUniqueNativeAdCount();
                    for (int i = 0; i < size; i++) {
                        NativeAd nativeAd = manager.nextNativeAd();
                        cachedAds.add(nativeAd);
                    }
                    Constant.logFacebook("call FB Native Recycler onAdsLoaded : " + size);
                }

                @Override
                public void onAdError(AdError adError) {
                    loading = false;
                    Constant.logFacebook("call FB Native Recycler Recycler failed : " + adError.getErrorMessage());
                }

            });
            manager.loadAds(NativeAdBase.MediaCacheFlag.NONE);
        } else {
            // Without a request to wait for, the guard is released again.
            loading = false;
        }
    }

}
