package com.lanmelix.applock.password.Appreceiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin for uninstall protection: while it is active the app cannot be uninstalled.
 */
public class AdminAppeceiver extends DeviceAdminReceiver {
}
