/*
 * Runs as a WorkManager worker that polls usage events while the static running flag is set. On
 * each pass it finds the package that most recently moved to the foreground. When the user returns
 * to a home screen it relocks the previous app, and it starts PatternScreenView_Activity over any
 * package that AppLockManager reports as locked. doWork reads the lock switch once, registers the
 * inner ScreenReceiver, makes itself a foreground worker on API 26+, then loops with a 100 ms
 * pause. The receiver stores the screen-off time that the loop compares against a stored interval,
 * and records the app and time sent with UNLOCK_ACTION. onStopped clears the flag so the loop ends
 * and doWork returns success.
 */
package com.lanmelix.applock.password.AppsServices;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ForegroundInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import applock.data.AppLockManager;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Mainutils.NotificationHelper;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkerService extends Worker {
    /**
     * Set in doWork and queried on every loop pass for the last ten seconds of usage events.
     */
    public UsageStatsManager usageStatsManager;
    /**
     * Read once at the start of doWork, so changing the preference takes effect only when the work
     * runs again.
     */
    public boolean appLockEnabled; // 잠금 서비스 상태
    public AppLockManager lockManager; // 잠금 관리
    /**
     * Reloaded from "last_load_package_name" on each pass that sees a foreground package; this is
     * the app that gets relocked when the user leaves it for a launcher.
     */
    public String lastPackage;
    public ScreenReceiver screenReceiver;
    /**
     * Updated only by UNLOCK_ACTION broadcasts; keeps its previous value when the extra is absent.
     */
    public long lastTime = 0;
    /**
     * Package named by the latest UNLOCK_ACTION broadcast; the screen-off branch of ScreenReceiver
     * locks this package rather than lastPackage.
     */
    public String lastApp = "";
    /**
     * Static and volatile so a write from onStopped, made outside the thread running doWork, is
     * seen by the polling loop and ends it.
     */
    public static volatile boolean running = false;

    /**
     * Each construction logs and sends a "BackupWorker2" analytics event; any failure there is
     * caught, so the worker is still created.
     */
    public WorkerService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        Log.e("BackupWorker", "BackupWorker2");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Worker", "Start");
            FirebaseAnalytics.getInstance(context).logEvent("BackupWorker2", bundle);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Resolves every activity that answers the home intent and returns their package names, which
     * the loop uses to tell when the user has gone back to a home screen. Returns an empty list
     * when none resolve, and PackageManager is queried afresh on each call.
     */
    public final List<String> getLauncherPackages() {
        List<String> homeApps;
        homeApps = new ArrayList<>();
        PackageManager pm = getApplicationContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resList) {
            homeApps.add(resolveInfo.activityInfo.packageName);
        }
        return homeApps;
    }

    @Override
    public final Result doWork() {
        Log.e("BackupWorker", "doWork");

        appLockEnabled = SharedPrefsHelper.getInstance().getBoolean("app_lock_state");
        lockManager = new AppLockManager(getApplicationContext());


        // A new receiver is registered on each doWork run; SCREEN_ON is in the filter, but
        // onReceive has no case for it, so it has no effect.
        screenReceiver = new ScreenReceiver();
        final IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("UNLOCK_ACTION");

        // On API 33 and above the receiver is registered as not exported: system screen broadcasts
        // still arrive, while UNLOCK_ACTION is accepted only from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationContext().registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getApplicationContext().registerReceiver(screenReceiver, filter);
        }

        int currentapiVersion = Build.VERSION.SDK_INT;

        usageStatsManager = (UsageStatsManager) getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE);

        // This must be set before the loop starts. doWork returns success only after running is
        // cleared, by other code or when the work is stopped.
        running = true;
        // On API 26 and above the worker is promoted to a foreground worker with a notification
        // and the data-sync type, so the loop below runs as long-running work.
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            ForegroundInfo foregroundInfo = null;
            if (currentapiVersion >= Build.VERSION_CODES.O) {
                foregroundInfo = new ForegroundInfo(NotificationHelper.NOTIFICATION_ID, NotificationHelper.buildNotification(getApplicationContext()), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
            setForegroundAsync(foregroundInfo);
        }

        while (running) {
            long currentTime = System.currentTimeMillis();
            String currentPackage = "";
            final UsageEvents.Event event = new UsageEvents.Event();
            // Only the last ten seconds are read; for example, at currentTime 1,000,000 the window
            // is 990,000 to 1,000,000 ms.
            final UsageEvents usageEvents = usageStatsManager.queryEvents(currentTime - 10000, currentTime);

            // Walks every event in the window and keeps the package of the last MOVE_TO_FOREGROUND
            // one; with none, currentPackage stays empty and the pass only sleeps.
            while (usageEvents.hasNextEvent() ) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    currentPackage = event.getPackageName();
                }
            }
            // Turns a null package name from the event into an empty string.
            if (TextUtils.isEmpty(currentPackage)) {
                currentPackage = "";
            }
            if (appLockEnabled) {
                // The listed package is never relocked or shown the lock screen.
                if (!TextUtils.isEmpty(currentPackage) && !currentPackage.equals("com.applock.locker.fingerprint")) {
                    boolean autoLockTime = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen_time", false);
                    boolean autoLock = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen", false);

                    lastPackage = SharedPrefsHelper.getInstance().getString("last_load_package_name", "");
                    // The four blocks cover each combination of the two preferences. The two timed
                    // blocks relock lastPackage only when the user moved from it to a launcher, it
                    // has no unlock setting, and more than apartTime ms have passed since the
                    // screen-off time stored by ScreenReceiver. For example, screen off at 50,000
                    // with apartTime 30,000 and now at 85,000 gives 35,000 > 30,000, so it locks.
                    if (autoLockTime && !autoLock) {
                        long currTime = SharedPrefsHelper.getInstance().getLong("lock_curr_milliseconds");
                        long apartTime = SharedPrefsHelper.getInstance().getLong("lock_apart_milliseconds");
                        if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(currentPackage) && !lastPackage.equals(currentPackage)) {
                            List<String> launcherList = getLauncherPackages();
                            // A package counts as a launcher if it answers the home intent or its
                            // name contains "launcher".
                            if (launcherList.contains(currentPackage) || currentPackage.contains("launcher")) {
                                if (!lockManager.hasUnlockSetting(lastPackage) && (System.currentTimeMillis() - currTime) > apartTime) {
                                    lockManager.setLocked(lastPackage, true);
                                }
                            }
                        }
                    }

                    if (autoLockTime && autoLock) {
                        long currTime = SharedPrefsHelper.getInstance().getLong("lock_curr_milliseconds");
                        long apartTime = SharedPrefsHelper.getInstance().getLong("lock_apart_milliseconds");
                        if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(currentPackage) && !lastPackage.equals(currentPackage)) {
                            List<String> launcherList = getLauncherPackages();
                            if (launcherList.contains(currentPackage) || currentPackage.contains("launcher")) {
                                if (!lockManager.hasUnlockSetting(lastPackage) && (System.currentTimeMillis() - currTime) > apartTime) {
                                    lockManager.setLocked(lastPackage, true);
                                }
                            }
                        }
                    }

                    // Without the timer, leaving an app for a launcher relocks it at once unless
                    // it has an unlock setting.
                    if (!autoLockTime && autoLock) {
                        if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(currentPackage) && !lastPackage.equals(currentPackage)) {
                            List<String> launcherList = getLauncherPackages();
                            if (launcherList.contains(currentPackage) || currentPackage.contains("launcher")) {
                                if (!lockManager.hasUnlockSetting(lastPackage)) {
                                    lockManager.setLocked(lastPackage, true);
                                }
                            }
                        }
                    }

                    if (!autoLockTime && !autoLock) {
                        if (!TextUtils.isEmpty(lastPackage) && !TextUtils.isEmpty(currentPackage) && !lastPackage.equals(currentPackage)) {
                            List<String> launcherList = getLauncherPackages();
                            if (launcherList.contains(currentPackage) || currentPackage.contains("launcher")) {
                                if (!lockManager.hasUnlockSetting(lastPackage)) {
                                    lockManager.setLocked(lastPackage, true);
                                }
                            }
                        }
                    }

                    // Checked on every pass, so while a locked package stays the latest foreground
                    // event in the window, the lock screen is started again on each 100 ms pass.
                    if (lockManager.isLocked(currentPackage)) {
                        Log.e("WORKER22222__> : ", "passwordLock : " + currentPackage);
                        try {
                            Intent intent = new Intent(getApplicationContext(), PatternScreenView_Activity.class);
                            intent.putExtra("lock_package_name", currentPackage);
                            intent.putExtra("lock_from", "lock_from_finish");
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityLogged(getApplicationContext(), intent);
                        } catch (Exception e) {
                            Log.e("DPPPPP==> ", "passwordLock : " + e.toString());
                        }
                    }
                }
            }
            // The 100 ms pause sets the polling rate; an interrupt is only printed and the loop
            // continues, since only the running flag ends it.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.e("BackupWorker", "doWork : " + Result.success());
        return Result.success();
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        Log.e("WORKER333333333__> : ", "onStopped : ");
        // Clearing the static flag ends the polling loop, after which doWork returns success.
        running = false;

    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Registered by doWork; shares lockManager, lastApp and lastTime with the worker instance.
     */
    public final class ScreenReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean autoLock = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen", false);
            boolean autoLockTime = SharedPrefsHelper.getInstance().getBooleanWithDefault("lock_auto_screen_time", false);
            // A broadcast with no action throws here.
            switch (Objects.requireNonNull(action)) {
                case Intent.ACTION_SCREEN_OFF:
                    // This screen-off time is what both timed relock blocks in doWork compare
                    // against.
                    SharedPrefsHelper.getInstance().putLong("lock_curr_milliseconds", System.currentTimeMillis());

                    // Applies only in auto-lock mode without the timer: when a last package is
                    // stored and LockAppService.sameAppResumed is set, screen off locks lastApp,
                    // the package from the latest UNLOCK_ACTION.
                    if (!autoLockTime && autoLock) {
                        String lastPackage = SharedPrefsHelper.getInstance().getString("last_load_package_name", "");
                        if (!TextUtils.isEmpty(lastPackage)) {
                            if (LockAppService.sameAppResumed) {
                                lockManager.setLocked(lastApp, true);
                            }
                        }
                    }
                    break;
                case "UNLOCK_ACTION":
                    lastApp = intent.getStringExtra("LOCK_SERVICE_LASTAPP");
                    // Keeps the current lastTime when the extra is missing.
                    lastTime = intent.getLongExtra("LOCK_SERVICE_LASTTIME", lastTime);
                    break;
            }
        }
    }
}
