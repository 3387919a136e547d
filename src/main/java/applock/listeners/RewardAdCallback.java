/*
 * Tracks the full-screen state of a rewarded ad. When the ad is dismissed after a reward was
 * earned, it clears the shared adPending flag and asks the preview screen to download the theme.
 */
package applock.listeners;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final RewardAdLoadCallback loader;

    public RewardAdCallback(RewardAdLoadCallback rewardAdLoadCallback) {
        this.loader = rewardAdLoadCallback;
    }

    public final void onAdDismissedFullScreenContent() {
        // adPending is cleared before downloading, so a repeated dismiss call does not download a
        // second time.
        if (this.loader.adPending) {
            this.loader.adPending = false;
            this.loader.download.downloadRewardedTheme();
        }
        Log.d("TAG", "Ad was dismissed.");
    }

    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad was shown.");
    }
}
