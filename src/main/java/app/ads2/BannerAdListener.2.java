package app.ads2;

import androidx.annotation.NonNull;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Records the outcome of loading BannerAdHolder.pendingBanner.
 */
public final class BannerAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The failed view is dropped so it is not handed out later.
        BannerAdHolder.pendingBanner = null;
        Constant.logAdmob("BANNER loadAdError : " + loadAdError.toString());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Constant.logAdmob("BANNER Loaded");
        // Clearing before adding leaves exactly one ready banner in the list.
        BannerAdHolder.banners.clear();
        BannerAdHolder.banners.add(BannerAdHolder.pendingBanner);
    }
}
