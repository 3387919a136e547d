/* Stand-in for the push SDK's notification-open settings: the two manifest meta-data switches that
 * the app's NotificationUrlProvider reads. */
package com.onesignal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class NotificationOpenSettings {

    /** Whether opening a notification opens the app (meta-data NotificationOpened.DEFAULT not "DISABLE"). */
    public static boolean opensApp(Context context) {
        return !"DISABLE".equals(metaData(context).getString("com.onesignal.NotificationOpened.DEFAULT"));
    }

    /** Whether launch URLs of notifications are suppressed. */
    public static boolean suppressesLaunchUrls(Context context) {
        return metaData(context).getBoolean("com.onesignal.suppressLaunchURLs");
    }

    private static Bundle metaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
