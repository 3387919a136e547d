/*
 * show builds a two-button dialog. Only "Allow" reaches the callback, and it gets there after
 * trying to open this app's details screen in system settings. "Cancel" only closes the dialog and
 * never calls the callback.
 */
package com.lanmelix.applock.password.Mainutils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to let the app start on its own (some makers stop background apps), opens the
 * auto-start settings, and reports the choice to the callback.
 */
public final class AutoStartHelper {

    public interface AutoStartCallback {
        void onGranted();
    }

    public void show(final Activity activity, final AutoStartCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("Auto Start")
                .setMessage("Allow the app to start automatically, so apps stay locked after a restart.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the standard app details screen, addressed by this app's package
                        // URI.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        // A missing settings screen is only logged, so the dialog step never
                        // crashes.
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when startActivity threw, so onGranted means the user tapped
                        // Allow, not that anything was changed in settings.
                        callback.onGranted();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
