/*
 * Listener for the banner started by BannerAds.preloadBanner. On success it makes the current
 * value of BannerAds.currentBanner the only entry in cachedBanners, which showBanner later
 * attaches. On failure it drops currentBanner and logs the error.
 */
package app.ads2;

import androidx.annotation.NonNull;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Constant.logAdmob("BANNER Loaded");
        // Clearing first leaves only the newest banner in the list, which is the one showBanner
        // takes with get(0).
        BannerAds.cachedBanners.clear();
        BannerAds.cachedBanners.add(BannerAds.currentBanner);

    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        BannerAds.currentBanner = null;
        Constant.logAdmob("BANNER loadAdError : " + loadAdError.toString());

    }
}
