/*
 * Polls UsageStatsManager about every 100 ms on the IntentService worker thread for the app most
 * recently moved to the foreground. It starts PatternScreenView_Activity for that app when
 * AppLockManager reports it locked. When the user moves from the stored last package to a home
 * launcher, that package is locked again under the auto-lock settings: at once, or only after a
 * gap since the last screen-off. Screen-only mode also relocks on screen-off while the same app is
 * in front. A runtime receiver records screen-off time and unlock details for these rules.
 * onDestroy and onTaskRemoved end the loop and, while app_lock_state is true, arrange a restart.
 */
package com.lanmelix.applock.password.AppsServices;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Appreceiver.LockRestarReceiver;
import com.lanmelix.applock.password.Mainutils.NotificationHelper;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.safedk.android.utils.Logger;

import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import applock.data.AppLockManager;

public class LockAppService extends IntentService {


    /**
     * Volatile because onDestroy and onTaskRemoved clear it on the main thread while the worker
     * thread loops on it.
     */
    public volatile boolean running = false;
    public boolean lockEnabled;
    public Timer timer = new Timer();
    public UsageStatsManager usageStats;
    public AppLockManager lockManager;
    public ScreenStateReceiver screenReceiver;

    /**
     * Written by ScreenStateReceiver from the UNLOCK_ACTION extras.
     */
    public long lastUnlockTime = 0;
    public String lastLockedApp = "";
    /**
     * Static: set true when the foreground app equals the stored last package in screen-only mode;
     * read by the receiver on screen-off.
     */
    public static boolean sameAppResumed;
    public String lastPackage;


    /**
     * Returns the package of every activity answering the HOME category; called on each qualifying
     * poll, so the query repeats each time.
     */
    public final List<String> getHomeLauncherPackages() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            names.add(resolveInfo.activityInfo.packageName);
        }
        return names;
    }

    public LockAppService() {
        super("LockService");
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // From API 26 any existing notification is cancelled and the service re-enters the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.cancelNotification(this);
            NotificationHelper.startForegroundNotification(this);

        }
        // Read once here; the poll loop uses this cached value for its whole run.
        lockEnabled = SharedPrefsHelper.getInstance().getBoolean("app_lock_state");
        lockManager = new AppLockManager(this);

        screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("UNLOCK_ACTION");
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver
        // UNLOCK_ACTION to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenReceiver, filter);
        }
        usageStats = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // The loop in onHandleIntent runs while this stays true.
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
        timer.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.cancelNotification(this);

        }
        // The setting is re-read, so its current value decides whether LockRestarReceiver is asked
        // to restart the service.
        lockEnabled = SharedPrefsHelper.getInstance().getBoolean("app_lock_state");
        if (lockEnabled) {
            Intent intentAlarm = new Intent(this, LockRestarReceiver.class);
            intentAlarm.putExtra("type", "lockservice");
            sendBroadcast(intentAlarm);
        }
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(screenReceiver);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The worker twin is cancelled before the loop, because onHandleIntent does not return
        // while running is true.
        WorkManager.getInstance(this).cancelAllWork();
        WorkerService.running = false;

        Log.e("SERVICE_START ", "onHandleIntent");
        while (running) {
            long end = System.currentTimeMillis();
            UsageEvents.Event event = new UsageEvents.Event();
            // Queries a 10,000 ms window ending now; for example, at 1,000,000 ms it covers events
            // from 990,000 ms on.
            UsageEvents usageEvents = usageStats.queryEvents(end - 10000, end);
            // Last app moved to the foreground within the past ten seconds.
            String packageName = "";
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                // Later events overwrite earlier ones, so the final foreground move in the window
                // wins; events of other types are ignored.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                }
            }
            // A null package name becomes empty; either way the lock checks below are skipped.
            if (TextUtils.isEmpty(packageName)) {
                packageName = "";
            }
            // Checks run only with locking enabled and a non-empty foreground package, and never
            // for one fixed package name.
            if (lockEnabled && !TextUtils.isEmpty(packageName) && !packageName.equals("selfielocker.intruder.applocker.appvault")) {
                boolean isTimer = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen_time", false);
                boolean isScreen = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen", false);
                // lastPackage is the stored last_load_package_name; it is the package relocked
                // when the user moves to a launcher.
                lastPackage = SharedPrefsHelper.getInstance().getString("last_load_package_name", "");
                // Timer mode without screen lock: leaving lastPackage for a home launcher, or any
                // package whose name contains "launcher", relocks it once more than
                // lock_apart_milliseconds have passed since lock_curr_milliseconds. For example,
                // screen-off at 10,000, gap 5,000 and now 16,000 give 6,000 > 5,000, so it locks.
                if (isTimer && !isScreen) {
                    long curr_milliseconds = SharedPrefsHelper.getInstance().getLong("lock_curr_milliseconds");
                    long apart_milliseconds = SharedPrefsHelper.getInstance().getLong("lock_apart_milliseconds");
                    if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(packageName) && !lastPackage.equals(packageName) && (getHomeLauncherPackages().contains(packageName) || packageName.contains("launcher"))) {
                        // Skipped when hasUnlockSetting is true for lastPackage.
                        if (!lockManager.hasUnlockSetting(lastPackage)) {
                            long time = System.currentTimeMillis() - curr_milliseconds;
                            if (time > apart_milliseconds) {
                                lockManager.setLocked(lastPackage, true);
                            }
                        }
                    }
                }
                // Timer with screen lock applies the same timed rule; the receiver's screen-off
                // relock needs isTimer false, so it does not apply here.
                if (isTimer && isScreen) {
                    long curr_milliseconds = SharedPrefsHelper.getInstance().getLong("lock_curr_milliseconds");
                    long apart_milliseconds = SharedPrefsHelper.getInstance().getLong("lock_apart_milliseconds");
                    if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(packageName) && !lastPackage.equals(packageName) && (getHomeLauncherPackages().contains(packageName) || packageName.contains("launcher"))) {
                        if (!lockManager.hasUnlockSetting(lastPackage)) {
                            long time = System.currentTimeMillis() - curr_milliseconds;
                            if (time > apart_milliseconds) {
                                lockManager.setLocked(lastPackage, true);
                            }

                        }
                    }
                }
                // Screen-only mode: leaving for a launcher relocks at once with no time check.
                // sameAppResumed records whether the foreground app is still lastPackage, for the
                // receiver's screen-off relock.
                if (!isTimer && isScreen && !TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(packageName)) {
                    if (!lastPackage.equals(packageName)) {
                        sameAppResumed = false;
                        if ((getHomeLauncherPackages().contains(packageName) || packageName.contains("launcher"))) {
                            if (!lockManager.hasUnlockSetting(lastPackage)) {
                                lockManager.setLocked(lastPackage, true);
                            }
                        }
                    } else {
                        sameAppResumed = true;
                    }
                }
                // With neither option set, leaving lastPackage for a launcher relocks it
                // immediately.
                if (!isTimer && !isScreen && !TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(packageName) && !lastPackage.equals(packageName)) {
                    if ((getHomeLauncherPackages().contains(packageName) || packageName.contains("launcher"))) {
                        if (!lockManager.hasUnlockSetting(lastPackage)) {
                            lockManager.setLocked(lastPackage, true);
                        }
                    }
                }
                // Checked on every poll, so while the locked app's foreground event stays within
                // the window, the lock screen is started again each pass until isLocked turns
                // false.
                if (lockManager.isLocked(packageName)) {
                    Log.e("SERVICE_START ", "passwordLock");

                    Intent lockIntent = new Intent(LockAppService.this, PatternScreenView_Activity.class);
                    lockIntent.putExtra("lock_package_name", packageName);
                    lockIntent.putExtra("lock_from", "lock_from_finish");
                    // NEW_TASK is required to start an activity from a service context.
                    lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityLogged(LockAppService.this, lockIntent);
                }

            }
            try {
                // This pause sets the polling rate of about ten passes per second.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the loop and, when locking is on, schedules this service to start again through
        // AlarmManager 1500 ms of elapsed time later.
        running = false;
        timer.cancel();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.cancelNotification(this);

        }
        lockEnabled = SharedPrefsHelper.getInstance().getBoolean("app_lock_state");
        if (lockEnabled) {
            Intent restartService = new Intent(getApplicationContext(),
                    this.getClass());
            restartService.setPackage(getPackageName());
            PendingIntent restartServicePI = null;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used;
            // older versions use FLAG_ONE_SHOT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                restartServicePI = PendingIntent.getService(
                        getApplicationContext(), 1495, restartService,
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                restartServicePI = PendingIntent.getService(
                        getApplicationContext(), 1495, restartService,
                        PendingIntent.FLAG_ONE_SHOT);
            }
            AlarmManager alarmService = (AlarmManager) getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device, so the restart fires at the first moment
            // the device is awake after the 1500 ms delay.
            alarmService.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 1500,
                    restartServicePI);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; always returns null.
        return null;
    }

    /**
     * Logs the call, ignores a null intent and otherwise starts the activity.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Receives screen on/off and UNLOCK_ACTION broadcasts on the main thread and writes state that
     * the poll loop and relock rules read.
     */
    public final class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isScreen = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen", false);
            boolean isTimer = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen_time", false);
            // Screen-on has no case here, so it changes nothing.
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    // The screen-off time is saved as the start of the timer-mode relock interval.
                    SharedPrefsHelper.getInstance().putLong("lock_curr_milliseconds", System.currentTimeMillis());
                    // In screen-only mode, turning the screen off while the stored app is still in
                    // front relocks lastLockedApp, the app named by the latest UNLOCK_ACTION.
                    if (!isTimer && isScreen && !TextUtils.isEmpty(SharedPrefsHelper.getInstance().getString("last_load_package_name", "")) && sameAppResumed) {
                        lockManager.setLocked(lastLockedApp, true);
                    }
                    break;

                case "UNLOCK_ACTION":
                    lastLockedApp = intent.getStringExtra("LOCK_SERVICE_LASTAPP");
                    // The previous time is kept as the default when the extra is missing.
                    lastUnlockTime = intent.getLongExtra("LOCK_SERVICE_LASTTIME", lastUnlockTime);
                    break;
            }

        }
    }
}
