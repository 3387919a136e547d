/*
 * Drives the settings screen under Robolectric and checks what each control stores in
 * SharedPrefsHelper or starts through the shadowed system services. setUp gives the application to
 * TestConfigs.store and then builds a fresh SettingActivity, so every test starts with the
 * screen's check boxes and lockTimeText ready to click. tearDown resets the configs. Tests that
 * need a different starting state write the preference first and then build a second
 * SettingActivity, so that screen is set up with the preference already in place. Some tests go
 * past the screen: into ResetPinActivity and the lock screen, or through the device-admin request
 * and its result.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AppsServices.LockAppService;
import com.lanmelix.applock.password.AppsServices.LockAppServiceTest;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.TestConfigs;
import com.lanmelix.applock.password.pinlocklib.PinLockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Shared by each test; settings is replaced in tests that must start from a stored preference.
     */
    private Application app;
    private SettingActivity settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before buildActivity, so the activity's create/start/resume cycle already has the
        // config in place.
        TestConfigs.store(app);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Undoes TestConfigs.store, so one test's config never reaches the next.
        TestConfigs.reset();
    }

    @Test
    public void togglesStoreTheirKeysAndTheLockToggleRunsTheService() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Each click flips one box from its fresh-install state. Vibration goes from true to
        // false, auto lock goes from false to true, and the hide-line key goes from true to false.
        settings.vibrateCheckBox.performClick();
        settings.lockScreenSwitchCheckBox.performClick();
        // A fresh install shows the pattern path ticked, as the lock screens draw it.
        assertTrue(settings.showHidePatternCheckBox.isChecked());
        settings.showHidePatternCheckBox.performClick();
        // Reading with a default of true makes this assert fail if nothing was written, so it
        // proves the click stored false and did not just leave the key unset.
        assertFalse(prefs.getBooleanWithDefault("pattern_vibration", true));
        assertTrue(prefs.getBoolean("lock_auto_screen"));
        assertFalse(prefs.getBooleanWithDefault("lock_is_hide_line", true));
        // Both permissions are granted first, so the selfie tap stores true at once instead of
        // asking; the permission-request path is tested separately below.
        Shadows.shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        settings.intruderSelfieLabel.performClick();
        assertTrue(prefs.getBoolean("AutoRecordPic"));

        // Turning the app lock on must store the state, start LockAppService and schedule exactly
        // one alarm. Turning it off must reverse all three.
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        settings.appLockCheckBox.performClick();
        assertTrue(prefs.getBoolean("app_lock_state"));
        assertEquals(LockAppService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, Shadows.shadowOf(alarms).getScheduledAlarms().size());

        // initWorkManager swallows an earlier initialization, so calling it here is harmless when
        // another test already set WorkManager up.
        LockAppServiceTest.initWorkManager(app);
        settings.appLockCheckBox.performClick();
        assertFalse(prefs.getBoolean("app_lock_state"));
        assertEquals(LockAppService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // isEmpty shows that the alarm from the first click was removed, not merely left in place.
        assertTrue(Shadows.shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /**
     * Opens the lock-time dialog and taps the row at position. scrollToPosition plus an idle of
     * the main looper lays the row out, because findViewHolderForAdapterPosition returns null for
     * a row that is not bound. The second idle lets the click's handlers run before the caller
     * reads preferences.
     */
    private void pickLockTime(int position) {
        settings.lockTimeText.performClick();
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_time);
        times.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        times.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTimedAutoLockStoresItsMillisecondsAndImmediatelyStoresZero() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Row 0 is thirty seconds: it stores 30 × 1000 = 30000 ms, sets the timed flag and shows
        // the row's title in lockTimeText.
        pickLockTime(0);
        assertEquals(30000L, prefs.getLong("lock_apart_milliseconds"));
        assertTrue(prefs.getBoolean("lock_auto_screen_time"));
        assertEquals("30 seconds", settings.lockTimeText.getText().toString());

        // Row 7 is "immediately": it stores 0 ms, clears the timed flag and saves its title under
        // lock_apart_title.
        pickLockTime(7);
        assertEquals(0L, prefs.getLong("lock_apart_milliseconds"));
        assertFalse(prefs.getBoolean("lock_auto_screen_time"));
        assertEquals("immediately", prefs.getString("lock_apart_title", ""));
    }

    @Test
    public void resetChangesThePasswordTheLockScreenAccepts() {
        // The old PIN 1234 is stored so that the lock screen can later be shown to reject it once
        // the reset has set 5678.
        SharedPrefsHelper.getInstance().putString("PIN_PIN", "1234");
        settings.changePasswordText.performClick();
        // The reset screen is built from the intent the settings screen started, as the system
        // would start it.
        Intent resetIntent = Shadows.shadowOf(settings).getNextStartedActivity();
        ResetPinActivity reset = Robolectric.buildActivity(ResetPinActivity.class, resetIntent).setup().get();
        // Entered twice, the second entry confirming the first; after both entries the reset
        // screen's result is RESULT_OK.
        LockInput.type(reset.pinLockView, "5678");
        LockInput.type(reset.pinLockView, "5678");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reset).getResultCode());

        // These are the same two extras LockAppServiceTest sees the lock service put on the lock
        // screen's intent.
        Intent lockIntent = new Intent(app, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, lockIntent).setup().get();
        PinLockView pad = lock.findViewById(R.id.pin_lock_view1);
        // The old PIN leaves the lock screen open and the new one finishes it, which proves the
        // lock screen checks the PIN the reset stored.
        LockInput.type(pad, "1234");
        assertFalse(lock.isFinishing());
        LockInput.type(pad, "5678");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void untickingFingerprintWithoutAReaderStoresFalse() {
        // Stored before a fresh activity is built, so the fingerprint box starts ticked; one tap
        // must then store false.
        SharedPrefsHelper.getInstance().putBoolean("app_finger_print_enabled", true);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.fingerprintCheckBox.performClick();
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("app_finger_print_enabled"));
    }

    @Test
    public void untickingSelfieStoresFalseWithoutAskingAndADeniedGrantUnticks() {
        // Starts with the selfie on, so the first tap unticks it. Unticking stores false and
        // requests no permission, which the null check confirms.
        SharedPrefsHelper.getInstance().putBoolean("AutoRecordPic", true);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.intruderSelfieLabel.performClick();
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic"));
        assertNull(Shadows.shadowOf(settings).getLastRequestedPermission());

        // Ticking again without a grant makes the screen request permissions with request code
        // 101.
        settings.intruderSelfieLabel.performClick();
        assertEquals(101, Shadows.shadowOf(settings).getLastRequestedPermission().requestCode);
        // The answer is fed in directly. -1 is PackageManager.PERMISSION_DENIED for both
        // permissions, and it must leave the box unticked and the key false.
        settings.onRequestPermissionsResult(101, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1, -1});
        assertFalse(settings.intruderSelfieCheckBox.isChecked());
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic"));

        // From API 33 storage is never granted; the camera grant alone turns the selfie on.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The tap on the fresh screen raises the request again before it is answered with camera
        // granted (0) and storage denied (-1).
        settings.intruderSelfieLabel.performClick();
        settings.onRequestPermissionsResult(101, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, -1});
        assertTrue(settings.intruderSelfieCheckBox.isChecked());
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("AutoRecordPic"));
    }

    @Test
    public void uninstallProtectionFollowsTheBoxAndADeclinedAdminUnticksIt() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        // Ticking starts an ADD_DEVICE_ADMIN request. A cancelled answer must untick the box and
        // leave the key false.
        settings.uninstallProtectionCheckBox.performClick();
        Intent request = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("android.app.action.ADD_DEVICE_ADMIN", request.getAction());
        Shadows.shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(settings.uninstallProtectionCheckBox.isChecked());
        assertFalse(prefs.getBoolean("app_unistall_enabled"));

        settings.uninstallProtectionCheckBox.performClick();
        // The shadow marks the admin active before the OK result arrives, matching the state after
        // a user accepts. The screen then stores true.
        Shadows.shadowOf(settings.devicePolicyManager).setActiveAdmin(settings.adminComponent);
        Shadows.shadowOf(settings).receiveResult(Shadows.shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("app_unistall_enabled"));
        // Unticking removes the admin directly and clears the key; the final null check shows no
        // activity is started for it.
        settings.uninstallProtectionCheckBox.performClick();
        assertFalse(settings.devicePolicyManager.isAdminActive(settings.adminComponent));
        assertFalse(prefs.getBoolean("app_unistall_enabled"));
        assertNull(Shadows.shadowOf(settings).getNextStartedActivity());
    }
}
