package applock.listeners;

import android.util.Log;

import com.lanmelix.applock.password.AllActivity.BGThemePriviewActivity;
import com.lanmelix.applock.password.Mainutils.ThemePaths;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final RewardAdLoadCallback loader;

    public RewardAdCallback(RewardAdLoadCallback rewardAdLoadCallback) {
        this.loader = rewardAdLoadCallback;
    }

    public final void onAdDismissedFullScreenContent() {
        BGThemePriviewActivity bGThemePriviewActivity = this.loader.activity;
        if (bGThemePriviewActivity.adPending) {
            bGThemePriviewActivity.adPending = false;
            bGThemePriviewActivity.downloadTheme(bGThemePriviewActivity.previewUrl, ThemePaths.bgDir, bGThemePriviewActivity.themeName);
        }
        Log.d("TAG", "Ad was dismissed.");
    }

    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad was shown.");
        this.loader.activity.rewardedAd = null;
    }
}
