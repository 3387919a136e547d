/*
 * Handles a lock checkbox toggle in AppsListActivity's locked-apps list, writing the locked state
 * and the inverse unlock setting for the package into the activity's lockManager. Before Android M
 * the change applies at once. From M on, overlay permission, usage-stats access and the stored
 * auto-start flag must each pass in that order, and a failed gate clears the checkbox and shows
 * the matching prompt. Unlike the selection-list handler, this one never forces the auto-start
 * flag on from the ad response.
 */
package applock.listeners;

import android.os.Build;
import android.provider.Settings;

import app.adapter.AppListAdapter;

import com.lanmelix.applock.password.AllActivity.AppsListActivity;
import com.lanmelix.applock.password.Mainutils.AutoStartHelper;
import com.lanmelix.applock.password.Pojo.LockInfo;

public final class LockedAppsToggleListener implements AppListAdapter.AppClickListener {
    public final AppsListActivity activity;

    public LockedAppsToggleListener(AppsListActivity appsListActivity) {
        this.activity = appsListActivity;
    }

    /**
     * A checked box after the tap means the user wants the app locked.
     */
    public final void onLockChanged(AppListAdapter.AppViewHolder appViewHolder, LockInfo lockInfo, int position) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (appViewHolder.checkView.isChecked()) {
                lockInfo.setLocked(true);
                // Unlock setting and locked flag are always written as opposites for the package.
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), false);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), true);
            } else {
                lockInfo.setLocked(false);
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), true);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), false);
            }
            this.activity.appSelectAdapter.notifyItemChanged(position, lockInfo);
        } else if (!Settings.canDrawOverlays(this.activity)) {
            appViewHolder.checkView.setChecked(false);
            AppsListActivity.showPermissionDialog(this.activity, 1);
        } else if (!AppsListActivity.hasUsageStatsAccess(this.activity)) {
            appViewHolder.checkView.setChecked(false);
            AppsListActivity.showPermissionDialog(this.activity, 2);
        } else if (!this.activity.prefsHelper.getBoolean("PREF_KEY_APP_AUTO_START")) {
            appViewHolder.checkView.setChecked(false);
            new AutoStartHelper().show(this.activity, new AutoStartHelper.AutoStartCallback() {
                @Override
                public void onGranted() {
                    LockedAppsToggleListener.this.activity.prefsHelper.putBoolean("PREF_KEY_APP_AUTO_START", true);
                    LockedAppsToggleListener.this.activity.requestBatteryExemption();
                }
            });
        } else {
            // Battery exemption is requested each time before the lock state is written.
            this.activity.requestBatteryExemption();
            if (appViewHolder.checkView.isChecked()) {
                lockInfo.setLocked(true);
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), false);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), true);
            } else {
                lockInfo.setLocked(false);
                this.activity.lockManager.setUnlockSetting(lockInfo.getPackageName(), true);
                this.activity.lockManager.setLocked(lockInfo.getPackageName(), false);
            }
            this.activity.appSelectAdapter.notifyItemChanged(position, lockInfo);
        }
    }
}
