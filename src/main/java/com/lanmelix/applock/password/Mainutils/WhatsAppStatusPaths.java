package com.lanmelix.applock.password.Mainutils;

import android.os.Environment;

/**
 * The messenger's statuses folders, read when no document tree was granted.
 */
public final class WhatsAppStatusPaths {

    /**
     * The newer location under Android/media; the older top-level folder is the fallback.
     */
    public static String androidStatusesPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String statusesPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses";
}
