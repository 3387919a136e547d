/*
 * Receives interstitial events for back-press shows; BackInterstitialManager adds one instance to
 * InterstitialAd when that class is first initialized. It makes no isBackClick check, so it calls
 * the static callback set by showBackAd on every close or failed show it is told of.
 */
package app.ads3;

import android.util.Log;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

/**
 * Back-press interstitial listener. A failed show triggers a reload. A close or a failed show
 * calls BackInterstitialManager.callback if it is set.
 */
public final class BackInterstitialListener implements InterstitialAdListener {


    @Override
    public void onInterstitialAdAvailabilityChanged(boolean available) {
        Log.e("OmAds==>","available INter Back: "+available);
    }

    @Override
    public void onInterstitialAdShowFailed(Scene scene, Error error) {
        Log.e("OmAds==>","ShowFailed INter : "+error.getErrorMessage());
        Log.e("OmAds==>","ShowFailed INter : "+error.toString());
        // Starting a new load here lets InterstitialAd.isReady turn true for a later back press.
        InterstitialAd.loadAd();
        // A failed show counts as a close, so the waiting back action goes on without an ad.
        if (BackInterstitialManager.callback != null) {
            BackInterstitialManager.callback.onAdClosed();
        }
    }

    @Override
    public void onInterstitialAdShowed(Scene scene) {

    }

    @Override
    public void onInterstitialAdClicked(Scene scene) {

    }

    @Override
    public void onInterstitialAdClosed(Scene scene) {
        if (BackInterstitialManager.callback != null) {
            BackInterstitialManager.callback.onAdClosed();

        }
    }
}
