/*
 * Lets a tap on the intruder selfie label flip its checkbox in SettingActivity.
 */
package applock.listeners;

import android.view.View;

import com.lanmelix.applock.password.AllActivity.SettingActivity;

/**
 * The intruder selfie label toggles its checkbox.
 */
public final class IntruderSelfieClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public IntruderSelfieClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
        // toggle goes through setChecked, so any change listener on the box also runs.
        this.activity.intruderSelfieCheckBox.toggle();
    }
}
