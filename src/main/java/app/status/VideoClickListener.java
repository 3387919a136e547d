package app.status;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmelix.applock.password.StatusSaver.SavedFullVideoActivity;
import com.lanmelix.applock.password.StatusSaver.StatusModel;

import ads.InterstitialAdHelper;

/**
 * Click listener for a status video: shows an interstitial, then plays the status in
 * {@link SavedFullVideoActivity}, the screen that plays saved videos.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final StatusModel status;

    public VideoClickListener(StatusModel status) {
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        final Activity activity = (Activity) view.getContext();
        new InterstitialAdHelper().showInterstitial(activity, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
                Intent intent = new Intent(activity, SavedFullVideoActivity.class);
                // filePath holds the status's document or file URI, which the player opens.
                intent.putExtra("file", status.filePath);
                activity.startActivityForResult(intent, 1000);
            }
        });
    }
}
