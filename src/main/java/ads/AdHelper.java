package ads;

import android.app.Activity;

/**
 * The bottom banner or native-banner slot of a screen.
 */
public final class AdHelper {

    public void loadAds(Activity activity) {
    }

    public void loadAd(Activity activity) {
        loadAds(activity);
    }

    public void showAd(Activity activity) {
        loadAds(activity);
    }

    public void show(Activity activity) {
        loadAds(activity);
    }
}
