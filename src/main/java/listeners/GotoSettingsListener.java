/*
 * A dialog button handler that closes the dialog and opens the system's details page for this app.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanmelix.applock.password.AllActivity.MainActivity;

/**
 * Opens this app's settings page so a permanently denied permission can be granted there.
 */
public final class GotoSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public GotoSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 lets MainActivity recognise the return from settings in
        // onActivityResult.
        activity.startActivityForResult(intent, 101);
    }
}
