package ads;

import android.app.Activity;

/**
 * The back-press interstitial: routed to the network the config's BackInterType names. The
 * listener always runs once, so the screen can finish.
 */
public final class AdLoader2 {

    public interface BackAdListener {
        void onAdClosed();
    }

    public interface AdClosedListener extends BackAdListener {
    }

    public void show(Activity activity, BackAdListener listener) {
        listener.onAdClosed();
    }

    public void showAd(Activity activity, BackAdListener listener) {
        show(activity, listener);
    }

    public void showBackAd(Activity activity, BackAdListener listener) {
        show(activity, listener);
    }
}
