/*
 * Handles a lock checkbox toggle in the app-selection list of AppsListActivity, turning a checked
 * or cleared box into a locked or unlocked package in the activity's lockManager and refreshing
 * that row. Before Android M the change is applied at once. From M on, overlay permission, then
 * usage-stats access, then the stored auto-start flag must each pass in that order, and a failed
 * gate clears the checkbox and shows a prompt instead. All state read or written lives on the
 * activity: lockManager, prefsHelper and appSelectAdapter.
 */
package applock.listeners;

import android.os.Build;
import android.provider.Settings;

import app.adapter.AppSelectAdapter;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;
import com.lanmelix.applock.password.Mainutils.AutoStartHelper;
import com.lanmelix.applock.password.MyApplication;
import com.lanmelix.applock.password.Pojo.LockInfo;

public final class AppLockToggleListener implements AppSelectAdapter.AppSelectListener {
    public final AppsListActivity activity;

    public AppLockToggleListener(final AppsListActivity activity) {
        this.activity = activity;
    }

    /**
     * The checkbox state is read after the tap, so checked means the user wants the app locked.
     * Gates run in a fixed order, so a missing overlay permission is reported before missing
     * usage-stats access.
     */
    public final void onLockChanged(final AppSelectAdapter.AppSelectViewHolder appSelectViewHolder, final LockInfo lockInfo, final int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (appSelectViewHolder.checkView.isChecked()) {
                lockInfo.setLocked(true);
                // The unlock setting is written as the inverse of the locked flag, so the two
                // values stored for a package stay opposite.
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), false);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), true);
            }
            else {
                lockInfo.setLocked(false);
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), true);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), false);
            }
            // The LockInfo is passed as the change payload so the adapter can rebind just this
            // row.
            this.activity.appSelectAdapter.notifyItemChanged(position, lockInfo);
        }
        else if (!Settings.canDrawOverlays(this.activity)) {
            // Unchecking undoes the tap because nothing was saved, so the user must toggle again
            // after granting. 1 is passed when overlay permission is missing, and 2 below when
            // usage access is missing.
            appSelectViewHolder.checkView.setChecked(false);
            AppsListActivity.showPermissionDialog(this.activity, 1);
        }
        else if (!AppsListActivity.hasUsageStatsAccess(this.activity)) {
            appSelectViewHolder.checkView.setChecked(false);
            AppsListActivity.showPermissionDialog(this.activity, 2);
        }
        else {
            // When this ad-response parameter reads "false" in any case, the auto-start flag is
            // forced on, which skips the auto-start prompt below.
            if (MyApplication.instance.getAdResponse(this.activity).getExtarParam13().equalsIgnoreCase("false")) {
                this.activity.prefsHelper.putBoolean("PREF_KEY_APP_AUTO_START", true);
            }
            if (!this.activity.prefsHelper.getBoolean("PREF_KEY_APP_AUTO_START")) {
                appSelectViewHolder.checkView.setChecked(false);
                // The callback only saves the flag and asks for battery exemption; this toggle is
                // not applied, so the box stays cleared until tapped again.
                new AutoStartHelper().show(this.activity, new AutoStartHelper.AutoStartCallback() {
                    @Override
                    public final void onGranted() {
                        AppLockToggleListener.this.activity.prefsHelper.putBoolean("PREF_KEY_APP_AUTO_START", true);
                        AppLockToggleListener.this.activity.requestBatteryExemption();
                    }
                });
            }
            else {
                // Battery exemption is requested on every toggle that passes all gates, before the
                // lock state is written.
                this.activity.requestBatteryExemption();
                if (appSelectViewHolder.checkView.isChecked()) {
                    lockInfo.setLocked(true);
                    this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), false);
                    this.activity.lockManager.setLocked(lockInfo.getPackageName(), true);
                }
                else {
                    lockInfo.setLocked(false);
                    this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), true);
                    this.activity.lockManager.setLocked(lockInfo.getPackageName(), false);
                }
                this.activity.appSelectAdapter.notifyItemChanged(position, lockInfo);
            }
        }
    }
}
