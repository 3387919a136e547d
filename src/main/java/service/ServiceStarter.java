package service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

import com.lanmelix.applock.password.Appreceiver.LockRestarReceiver;
import com.lanmelix.applock.password.AppsServices.WorkerService;

/**
 * Starts and stops the app's services. Callers set context first.
 */
public final class ServiceStarter {

    public static volatile ServiceStarter instance;
    public Context context;

    public static ServiceStarter getInstance() {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter();
                }
            }
        }
        return instance;
    }

    private Context appContext() {
        return context.getApplicationContext();
    }

    // The services enter the foreground in onCreate, so from API 26 they are started as
    // foreground services.
    public void startService(Class<?> service) {
        Context ctx = appContext();
        ContextCompat.startForegroundService(ctx, new Intent(ctx, service));
    }

    public void stopService(Class<?> service) {
        Context ctx = appContext();
        ctx.stopService(new Intent(ctx, service));
    }

    public boolean isRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) appContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arms the keep-alive alarm: every 15 minutes LockRestarReceiver starts the lock service again
     * if it is not running. SettingActivity cancels this same PendingIntent.
     */
    public void startWatchdog() {
        Context ctx = appContext();
        Intent intent = new Intent(ctx, LockRestarReceiver.class);
        intent.putExtra("type", "startlockserviceFromAM");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 95374, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    // Stops the worker that stands in for the lock service.
    public void stopWatchdog() {
        WorkerService.running = false;
        WorkManager.getInstance(appContext()).cancelUniqueWork(WorkerService.class.getName());
    }
}
