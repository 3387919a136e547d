/*
 * Records that the user earned the reward by setting the loader's adPending flag, which
 * RewardAdCallback reads on dismissal to start the theme download.
 */
package applock.listeners;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final RewardAdLoadCallback loader;

    public RewardEarnedListener(RewardAdLoadCallback rewardAdLoadCallback) {
        this.loader = rewardAdLoadCallback;
    }

    public final void onUserEarnedReward(RewardItem rewardItem) {
        this.loader.adPending = true;
    }
}
