/*
 * InterstitialManager adds one instance to InterstitialAd in its static block.
 * MyApplication.isBackClick is set by whichever manager last called InterstitialAd.showAd: true
 * from BackInterstitialManager, false from InterstitialManager.
 */
package app.ads3;

import com.lanmelix.applock.password.AllAds.Constant;
import com.lanmelix.applock.password.MyApplication;
import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

/**
 * Listener for the regular interstitial. Every close or failed show reloads.
 * InterstitialManager.callback fires only when MyApplication.isBackClick is false, which excludes
 * shows started by BackInterstitialManager.
 */
public final class InterstitialListener implements InterstitialAdListener {
    @Override
    public void onInterstitialAdAvailabilityChanged(boolean available) {
        Constant.logOms("OMS Inter Ads available : "+available);

    }

    @Override
    public void onInterstitialAdShowFailed(Scene scene, Error error) {
        Constant.logOms("OMS Inter ShowFailed  : "+error.toString());
        InterstitialAd.loadAd();
        // A back-press show already reaches BackInterstitialManager.callback through
        // BackInterstitialListener, so skipping it here keeps the regular callback out of it.
        if (!MyApplication.isBackClick) {
            if (InterstitialManager.callback != null)
                InterstitialManager.callback.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdShowed(Scene scene) {
        Constant.logOms("OMS InterAds Showed");
    }

    @Override
    public void onInterstitialAdClicked(Scene scene) {

    }

    @Override
    public void onInterstitialAdClosed(Scene scene) {
        Constant.logOms("OMS Inter ISBACKCLICK  : "+ MyApplication.isBackClick);
        InterstitialAd.loadAd();
        // Same check as for a failed show, so a close after a back-press ad never runs the regular
        // caller's code.
        if (!MyApplication.isBackClick) {
            if (InterstitialManager.callback != null)
                InterstitialManager.callback.onAdClosed();
        }

    }
}
