/*
 * Makes a clicked view act like the back button on SettingActivity by calling its onBackPressed.
 */
package applock.listeners;

import android.view.View;

import com.lanmelix.applock.password.AllActivity.SettingActivity;

public final class SettingsBackListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsBackListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
