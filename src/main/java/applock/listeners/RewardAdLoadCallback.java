package applock.listeners;

import android.util.Log;
import android.widget.Toast;

import com.lanmelix.applock.password.AllActivity.BGThemePriviewActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

import helpers.RewardUnlockHelper;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final BGThemePriviewActivity activity;
    public final RewardUnlockHelper callback;

    public RewardAdLoadCallback(BGThemePriviewActivity bGThemePriviewActivity, RewardUnlockHelper rewardUnlockHelper) {
        this.activity = bGThemePriviewActivity;
        this.callback = rewardUnlockHelper;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("TAG", loadAdError.getMessage());
        this.activity.rewardedAd = null;
        Log.e("Rewarded_Video : ", android.support.v4.media.e_2.i("Error :").append(loadAdError.toString()).toString());
        this.callback.hide();
        Toast.makeText(this.activity, "Ad Faild to Load Please Try again !!", Toast.LENGTH_SHORT).show();
    }

    public final void onAdLoaded(Object obj) {
        RewardedAd rewardedAd = (RewardedAd)obj;
        this.activity.rewardedAd = rewardedAd;
        this.callback.hide();
        BGThemePriviewActivity bGThemePriviewActivity = this.activity;
        SpecialsBridge.rewardedAdShow(bGThemePriviewActivity.rewardedAd, bGThemePriviewActivity, new RewardEarnedListener(this));
        this.activity.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        Log.d("TAG", "Ad was loaded.");
    }
}
