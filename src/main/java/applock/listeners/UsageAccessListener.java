package applock.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanmelix.applock.password.AllActivity.AppsListActivity;

/**
 * Second permission step: opens the usage-access settings so the lock service can see which app
 * is in the foreground.
 */
public final class UsageAccessListener implements View.OnClickListener {
    public final AppsListActivity activity;
    public final BottomSheetDialog dialog;

    public UsageAccessListener(AppsListActivity appsListActivity, BottomSheetDialog sheet) {
        this.activity = appsListActivity;
        this.dialog = sheet;
    }

    public final void onClick(View view) {
        OverlayPermissionListener.startActivityForResultLogged(this.activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1030);
        this.dialog.dismiss();
    }
}
