/*
 * Exercises the background side of the lock. It covers LockAppService's polling loop against
 * shadowed UsageStatsManager events, AppsListService filling the LitePal lock table from launcher
 * apps, one lock screen reused across two apps, WorkerService under WorkManager, and
 * BootAppReceiver. The poll helper runs one bounded stretch of the service loop on a separate
 * thread by setting and then clearing the service's running flag. initWorkManager is public and
 * static, so SettingActivityTest prepares WorkManager the same way. Results are read back from
 * AppLockManager, the LitePal table and the application shadow's started activities and services.
 */
package com.lanmelix.applock.password.AppsServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.applock.fingerprint.password.lockapps.R;

import com.lanmelix.applock.password.AllActivity.AppsListActivityTest;
import com.lanmelix.applock.password.AllActivity.LockInput;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Appreceiver.BootAppReceiver;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Pojo.LockInfo;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import applock.data.AppLockManager;

@RunWith(RobolectricTestRunner.class)
public class LockAppServiceTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /** What the manifest's startup provider does on a device; once per test JVM. */
    public static void initWorkManager(Application app) {
        try {
            // WorkManager.initialize throws IllegalStateException once an instance exists, so the
            // catch makes repeated calls harmless.
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // initialized by an earlier test
        }
    }

    /**
     * Runs onHandleIntent on a new thread with running set to true, waits 400 ms, then clears
     * running and joins. The loop must therefore check running to return, and the join makes the
     * loop's writes visible to the asserts. Each call sees the usage events added up to that
     * point.
     */
    private static void poll(LockAppService service) throws InterruptedException {
        service.running = true;
        Thread loop = new Thread(() -> service.onHandleIntent(null));
        loop.start();
        Thread.sleep(400);
        service.running = false;
        loop.join();
    }

    @Test
    public void opensTheLockScreenForALockedForegroundAppAndRelocksItAtHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.getInstance().putBoolean("app_lock_state", true);
        // Mail is in the table and stored as the last loaded package before any polling.
        LockInfo mail = new LockInfo("com.example.mail", false, false);
        LitePal.saveAll(Collections.singletonList(mail));
        SharedPrefsHelper.getInstance().putString("last_load_package_name", "com.example.mail");
        long now = System.currentTimeMillis();
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        // In the first poll the latest event is the launcher, 1 s after mail. No lock screen
        // starts, and mail is marked locked again.
        Shadows.shadowOf(usage).addEvent("com.example.mail", now - 3000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        Shadows.shadowOf(usage).addEvent("com.example.launcher", now - 2000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        initWorkManager(app);
        LockAppService service = Robolectric.buildService(LockAppService.class).create().get();
        poll(service);
        assertTrue(new AppLockManager(app).isLocked("com.example.mail"));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // A newer mail event makes mail the foreground app, so the next poll starts the lock
        // screen for it with the package and lock_from_finish extras.
        Shadows.shadowOf(usage).addEvent("com.example.mail", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        poll(service);
        Intent lock = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PatternScreenView_Activity.class.getName(), lock.getComponent().getClassName());
        assertEquals("com.example.mail", lock.getStringExtra("lock_package_name"));
        assertEquals("lock_from_finish", lock.getStringExtra("lock_from"));
    }

    private static List<String> lockTablePackages() {
        // Sorted, so the list compares equal whatever order the rows were saved in.
        return LitePal.findAll(LockInfo.class).stream().map(LockInfo::getPackageName).sorted().collect(Collectors.toList());
    }

    @Test
    public void listServiceFillsTheLockTableThenAddsAndDropsApps() {
        Application app = RuntimeEnvironment.getApplication();
        AppsListActivityTest.installLauncherApp(app, "com.example.mail", "Mail");
        AppsListActivityTest.installLauncherApp(app, "com.example.chat", "Chat");
        AppsListService service = Robolectric.buildService(AppsListService.class).create().get();
        // Called directly on the test thread, so the table is filled when the call returns.
        service.onHandleIntent(null);
        // The first fill takes every launcher app, this one's launcher included.
        assertEquals(3, LitePal.findAll(LockInfo.class).size());

        AppsListActivityTest.installLauncherApp(app, "com.example.news", "News");
        service.onHandleIntent(null);
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail", "com.example.news"), lockTablePackages());

        // Chat's launcher entry is removed and maps is installed, so one run must drop chat and
        // add maps.
        Shadows.shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "com.example.chat");
        AppsListActivityTest.installLauncherApp(app, "com.example.maps", "Maps");
        service.onHandleIntent(null);
        assertEquals(Arrays.asList("com.example.mail", "com.example.maps", "com.example.news"), lockTablePackages());
    }

    @Test
    public void aLockScreenLeftOpenForOneAppUnlocksTheNextAppItIsStartedFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
        SharedPrefsHelper.getInstance().putString("PIN_PIN", "1234");
        SharedPrefsHelper.getInstance().putBoolean("app_lock_state", true);
        LitePal.saveAll(Arrays.asList(new LockInfo("com.example.mail", true, false), new LockInfo("com.example.chat", true, false)));
        // Distinct colour icons let assertSame tell which app's icon the lock screen shows.
        Drawable mailIcon = new ColorDrawable(Color.BLUE), chatIcon = new ColorDrawable(Color.GREEN);
        AppsListActivityTest.installLauncherApp(app, "com.example.mail", "Mail");
        AppsListActivityTest.installLauncherApp(app, "com.example.chat", "Chat");
        Shadows.shadowOf(app.getPackageManager()).setApplicationIcon("com.example.mail", mailIcon);
        Shadows.shadowOf(app.getPackageManager()).setApplicationIcon("com.example.chat", chatIcon);
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        initWorkManager(app);
        LockAppService service = Robolectric.buildService(LockAppService.class).create().get();

        Shadows.shadowOf(usage).addEvent("com.example.mail", System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        poll(service);
        // Built from the service's intent, then paused and stopped, leaving the screen open in the
        // background while another app comes up.
        ActivityController<PatternScreenView_Activity> lock = Robolectric.buildActivity(
                PatternScreenView_Activity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().pause().stop();
        assertSame(mailIcon, ((ImageView) lock.get().findViewById(R.id.img_applogo)).getDrawable());
        // Clears the started list, so the next read gets the start for chat and not the earlier
        // one for mail.
        Shadows.shadowOf(app).clearNextStartedActivities();
        Shadows.shadowOf(usage).addEvent("com.example.chat", System.currentTimeMillis() - 500, UsageEvents.Event.MOVE_TO_FOREGROUND);
        poll(service);
        // The single-task lock screen comes back with the new start's intent.
        lock.newIntent(Shadows.shadowOf(app).getNextStartedActivity()).restart().resume();
        assertSame(chatIcon, ((ImageView) lock.get().findViewById(R.id.img_applogo)).getDrawable());
        // The PIN unlocks chat, the app the screen was restarted for, while mail stays locked.
        LockInput.type(lock.get().findViewById(R.id.pin_lock_view1), "1234");
        assertFalse(new AppLockManager(app).isLocked("com.example.chat"));
        assertTrue(new AppLockManager(app).isLocked("com.example.mail"));
    }

    @Test
    public void aStoppedWorkerEndsItsPollingLoop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        initWorkManager(app);
        WorkManager workManager = WorkManager.getInstance(app);
        // The request LockRestarReceiver enqueues where the system refuses a foreground start.
        workManager.enqueueUniqueWork(WorkerService.class.getName(), ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(WorkerService.class));
        try {
            // Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper each round
            // until the worker sets its static running flag.
            for (int i = 0; i < 100 && !WorkerService.running; i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(WorkerService.running);
            // Cancelling the unique work must make the worker leave its loop and clear running.
            workManager.cancelUniqueWork(WorkerService.class.getName());
            // Waits too for WorkManager to finish the work, so that its foreground-stop start lands in this test.
            for (int i = 0; i < 100 && (WorkerService.running || WorkManagerImpl.getInstance(app).getProcessor().hasWork()); i++) {
                Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertFalse(WorkerService.running);
            // The cancellation queues the work's last finishing step, which sends one more foreground-stop start,
            // on WorkManager's serial background executor: the first drain waits for the cancellation, the second
            // for that step.
            for (int drain = 0; drain < 2; drain++) {
                // The latch is counted down by a task on the serial background executor, so its
                // countdown means every task queued before it has run. Each wait is capped at 5 s.
                CountDownLatch drained = new CountDownLatch(1);
                WorkManagerImpl.getInstance(app).getWorkTaskExecutor().executeOnBackgroundThread(drained::countDown);
                assertTrue(drained.await(5, TimeUnit.SECONDS));
            }
        } finally {
            // Cleared in finally, so a failed assert never leaves the static flag on for later
            // tests.
            WorkerService.running = false;
        }
    }

    @Test
    public void bootStartsTheLockServiceOnlyWhenTheLockIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = Shadows.shadowOf(app);
        // With the lock state unset, boot starts only AppsListService; the null read shows no
        // second service was started.
        new BootAppReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AppsListService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertNull(shadow.getNextStartedService());

        SharedPrefsHelper.getInstance().putBoolean("app_lock_state", true);
        // With app_lock_state on, boot starts AppsListService and then LockAppService, in that
        // order, and schedules at least one alarm.
        new BootAppReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AppsListService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(LockAppService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertFalse(Shadows.shadowOf(app.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
