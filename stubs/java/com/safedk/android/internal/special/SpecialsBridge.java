/* Stand-in for SafeDK's SpecialsBridge (an ad-monitoring SDK that is not served): shows the ad it is handed. */
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd interstitialAd, Activity activity) {
        interstitialAd.show(activity);
    }

    public static void rewardedAdShow(RewardedAd rewardedAd, Activity activity, OnUserEarnedRewardListener listener) {
        rewardedAd.show(activity, listener);
    }
}
