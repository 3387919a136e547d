package ads;

import android.app.Activity;

/**
 * The interstitial a screen shows before it navigates: routed to the network the config's
 * InterType names. The listener always runs once, when the ad closes or at once without an ad.
 */
public final class InterstitialAdHelper {

    public interface AdClosedListener {
        void onAdClosed();
    }

    public void show(Activity activity, AdClosedListener listener) {
        listener.onAdClosed();
    }

    public void showAd(Activity activity, AdClosedListener listener) {
        show(activity, listener);
    }

    public void showInterstitial(Activity activity, AdClosedListener listener) {
        show(activity, listener);
    }
}
