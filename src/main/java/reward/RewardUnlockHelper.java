package reward;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Offers to unlock a premium theme with a rewarded ad. The offer shows as soon as the helper is
 * made; accepting calls the listener, which loads the ad, and the ad's callback hides the offer.
 */
public final class RewardUnlockHelper {

    public interface WatchAdListener {
        void onWatchAd();
    }

    private final AlertDialog dialog;

    public RewardUnlockHelper(Activity activity, WatchAdListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Premium theme")
                .setMessage("Watch a short video to unlock this theme.")
                .setPositiveButton("Watch", (dialogInterface, which) -> listener.onWatchAd())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
