/*
 * Full-screen callback for an interstitial that InterCallAtATimeLoadCallback loads and shows at
 * once. Dismissal asks the owning InterstitialAdManager to load again and then notifies the
 * caller. A failed show closes the waiting dialog if it is still up and notifies the caller
 * without requesting a reload.
 */
package app.ads2;

import com.lanmelix.applock.password.AllAds.Constant;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterCallAtATimeCallback extends FullScreenContentCallback {

    public final InterCallAtATimeLoadCallback owner;

    public InterCallAtATimeCallback(InterCallAtATimeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Constant.logAdmob("Inter call At a time :  onAdDismissedFullScreenContent");
        owner.owner.loadInterstitial(owner.activity);
        if (owner.callback != null) {
            owner.callback.onAdClosed();
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Constant.logAdmob("Inter call At a time :  onAdFailedToShowFullScreenContent");
        // The load callback normally dismisses the dialog already; this handles one still showing.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        if (owner.callback != null) {
            owner.callback.onAdClosed();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Constant.logAdmob("Inter call At a time :  onAdShowedFullScreenContent");
    }
}
