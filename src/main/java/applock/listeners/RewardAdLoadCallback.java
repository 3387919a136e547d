/*
 * Receives the load result of a rewarded ad for a theme preview screen and drives what follows. On
 * failure it hides the RewardUnlockHelper and shows a toast. On success it hides it, shows the ad
 * with a RewardEarnedListener and attaches a RewardAdCallback. Those two share this object's
 * adPending flag: the reward sets it and the dismissal reads it, so the download happens only when
 * the reward came before the dismissal.
 */
package applock.listeners;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

import reward.RewardUnlockHelper;

/**
 * Shows the rewarded ad loaded for a premium theme of a preview screen. The screen downloads the
 * theme when the ad is closed after its reward was earned.
 */
public final class RewardAdLoadCallback extends RewardedAdLoadCallback {

    public interface ThemeDownload {
        void downloadRewardedTheme();
    }

    public final Activity activity;
    public final ThemeDownload download;
    public final RewardUnlockHelper callback;
    /**
     * Starts false for each loader. RewardEarnedListener sets it, and RewardAdCallback clears it
     * on dismissal.
     */
    public boolean adPending = false;

    /**
     * The bound requires a single object that is both an Activity and a ThemeDownload; it is
     * stored in both fields.
     */
    public <A extends Activity & ThemeDownload> RewardAdLoadCallback(A previewActivity, RewardUnlockHelper rewardUnlockHelper) {
        this.activity = previewActivity;
        this.download = previewActivity;
        this.callback = rewardUnlockHelper;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", loadAdError.getMessage());
        Log.e("Rewarded_Video : ", new StringBuilder("Error :").append(loadAdError.toString()).toString());
        this.callback.hide();
        Toast.makeText(this.activity, "Ad Faild to Load Please Try again !!", Toast.LENGTH_SHORT).show();
    }

    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.callback.hide();
        // The content callback is attached after show is called.
        SpecialsBridge.rewardedAdShow(rewardedAd, this.activity, new RewardEarnedListener(this));
        rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        Log.d("TAG", "Ad was loaded.");
    }
}
