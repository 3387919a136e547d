/*
 * Handles a tap on a status image by showing an interstitial through the adapter's activity. Once
 * the ad closes, it resolves the status's filePath to a local path and stores it on the status. It
 * then packs the status under "file" and starts ViewFullImageActivity for a result with request
 * code 1000. The status object is the one the adapter holds, so the resolved localPath stays on
 * it.
 */
package app.status;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmelix.applock.password.Mainutils.UriPathResolver;
import com.lanmelix.applock.password.StatusSaver.StatusModel;
import com.lanmelix.applock.password.StatusSaver.ViewFullImageActivity;
import com.safedk.android.utils.Logger;

import java.net.URISyntaxException;

import ads.InterstitialAdHelper;

/**
 * Click listener for a status image: shows an interstitial, then opens
 * {@link ViewFullImageActivity} with the tapped status.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final StatusImagesAdapter adapter;
    public final StatusModel status;

    public ImageClickListener(StatusImagesAdapter adapter, StatusModel status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view's context must be an AppCompatActivity; otherwise this cast throws
        // before any ad is shown.
        final AppCompatActivity activity = (AppCompatActivity) view.getContext();
        new InterstitialAdHelper().showInterstitial(this.adapter.activity, new InterstitialAdHelper.AdClosedListener() {
            @Override
            public final void onAdClosed() {
                Intent intent = new Intent(activity.getApplicationContext(), ViewFullImageActivity.class);
                Bundle bundle = new Bundle();
                // Cleared first so a failed resolve leaves localPath null rather than a stale
                // value.
                status.localPath = null;
                try {
                    // This runs only after the ad closes, using the view's context at that time. A
                    // URISyntaxException skips the bundle and the start, so nothing opens and
                    // localPath stays null.
                    status.localPath = UriPathResolver.resolvePath(view.getContext(), Uri.parse(status.filePath));
                    Log.d("TAGpathch", "onClick: " + status.localPath);
                    bundle.putParcelable("file", status);
                    intent.putExtras(bundle);
                    logAndStartForResult(activity, intent, 1000);
                }
                catch (URISyntaxException exception) {
                    exception.printStackTrace();
                }
            }

            // Logs the call through Logger, then starts the activity for a result; a null intent
            // returns without starting anything.
            public static void logAndStartForResult(ComponentActivity activity, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }
}
