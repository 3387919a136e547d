/* Stand-in for AppLovin MAX's MaxInterstitialAd (not served): a blank ad that reports displayed, then
 * hidden (or a failed display, when a test asks). */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.StandIn;

public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean filled = !StandIn.noFill;
        StandIn.post(() -> {
            if (filled) {
                ready = true;
                listener.onAdLoaded(this);
            } else {
                listener.onAdLoadFailed(adUnitId, StandIn.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows no ad, unlike AppLovin MAX, which displays one full screen; this stub only posts the
     * display callbacks.
     */
    public void showAd() {
        ready = false;
        boolean fails = StandIn.failShow;
        StandIn.post(() -> {
            if (fails) {
                listener.onAdDisplayFailed(this, StandIn.NO_FILL);
                return;
            }
            listener.onAdDisplayed(this);
            StandIn.post(() -> listener.onAdHidden(this));
        });
    }
}
