/*
 * Handles a tap on a saved item by showing an interstitial through the adapter's activity. When
 * the ad closes, it opens the file at the stored position in the image viewer or the video viewer.
 * The absolute path is passed under "file" with request code 1000. position is fixed when the
 * listener is built, but adapter.files is read only after the ad closes.
 */
package app.status;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmelix.applock.password.StatusSaver.SavedFullImageActivity;
import com.lanmelix.applock.password.StatusSaver.SavedFullVideoActivity;
import com.safedk.android.utils.Logger;

import ads.InterstitialAdHelper;

/**
 * Click listener for a saved status item. Shows an interstitial, then opens the full-image viewer
 * for .jpg/.png files and the full-video viewer for anything else.
 */
public final class OpenStatusListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public OpenStatusListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new InterstitialAdHelper().showInterstitial(this.adapter.activity, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
                Intent intent;
                // The test looks for ".jpg" or ".png" anywhere in the path, not only at its end.
                // So "clip.png.mp4" goes to the image viewer, and "photo.jpeg" goes to the video
                // viewer.
                if (adapter.files[position].toString().contains(".jpg") || adapter.files[position].toString().contains(".png")) {
                    intent = new Intent(adapter.activity, SavedFullImageActivity.class);
                    intent.putExtra("file", adapter.files[position].getAbsolutePath());
                    logAndStartActivityForResult(adapter.activity, intent, 1000);
                } else {
                    // Every other name, including one with no extension, opens the video viewer.
                    intent = new Intent(adapter.activity, SavedFullVideoActivity.class);
                    intent.putExtra("file", adapter.files[position].getAbsolutePath());
                    logAndStartActivityForResult(adapter.activity, intent, 1000);
                }
            }

            // Logs the call, then starts the activity with requestCode; a null intent is
            // ignored.
            public static void logAndStartActivityForResult(Activity activity, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }
}
