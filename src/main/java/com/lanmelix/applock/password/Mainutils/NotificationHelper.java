/*
 * Services call startForegroundNotification, which builds the notification and promotes the
 * service under NOTIFICATION_ID. cancelNotification removes the notification with the same ID, so
 * the two calls pair through that constant.
 */
package com.lanmelix.applock.password.Mainutils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.applock.fingerprint.password.lockapps.R;

/**
 * The ongoing notification the lock services show while they run in the foreground.
 */
public final class NotificationHelper {
    /**
     * One fixed id links the foreground start to the later cancel; changing it in only one place
     * would leave the notification behind.
     */
    public static final int NOTIFICATION_ID = 1495;
    public static final String CHANNEL_ID = "app_lock_service";

    public static Notification buildNotification(Context context) {
        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // duplicate it, so calling this on every build is harmless. Low importance shows the
        // notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // On versions before 26, NotificationCompat ignores the channel id.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.lock_service_running))
                .setOngoing(true)
                .build();
    }

    public static void startForegroundNotification(Service service) {
        service.startForeground(NOTIFICATION_ID, buildNotification(service));
    }

    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
