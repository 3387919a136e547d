/*
 * End-to-end Robolectric tests of the lock flow. They cover creating a pattern or PIN, unlocking a
 * locked package at the lock screen, taking an intruder picture after wrong PINs, unlocking the
 * app itself, and setting and answering the security question. SharedPrefsHelper and the LitePal
 * database carry state between the steps of a test, and TestConfigs stores the configuration
 * before each test and resets it after.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.Spinner;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.Pojo.APpPrivate;
import com.lanmelix.applock.password.TestConfigs;
import com.lanmelix.applock.password.pinlocklib.PinLockView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockSetupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
    }

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    /**
     * Opens the lock screen for one locked package with the lock_from_finish origin, the case
     * checked by the two unlock tests.
     */
    private PatternScreenView_Activity lockScreen() {
        Intent intent = new Intent(app, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", "com.example.mail").putExtra("lock_from", "lock_from_finish");
        return Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
    }

    @Test
    public void patternDrawnTwiceUnlocksAndAWrongOneIsRefused() {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        LockInput.draw(create.mPatternLockView, 1, 2, 3, 6);
        // The second draw, 1-2-3-9, does not match 1-2-3-6, so nothing is stored.
        LockInput.draw(create.mPatternLockView, 1, 2, 3, 9);
        assertEquals("", SharedPrefsHelper.getInstance().getString("PATTENRM_PIN"));
        // A new matching pair is accepted after the mismatch, so a mismatch returns creation to
        // its first-entry step.
        LockInput.draw(create.mPatternLockView, 1, 2, 3, 6);
        LockInput.draw(create.mPatternLockView, 1, 2, 3, 6);
        assertEquals("1236", SharedPrefsHelper.getInstance().getString("PATTENRM_PIN"));
        // Creation moves on to the question screen in "cal" mode, the same mode answer() uses to
        // set the question.
        Intent next = Shadows.shadowOf(create).getNextStartedActivity();
        assertEquals(QSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cal", next.getStringExtra("fromWhere"));
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("app_lock_state"));

        PatternScreenView_Activity lock = lockScreen();
        // 1-2-3 is only a prefix of the stored pattern and is refused, so the screen stays open.
        LockInput.draw(lock.patternLockView, 1, 2, 3);
        assertFalse(lock.isFinishing());
        LockInput.draw(lock.patternLockView, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());
        // A successful unlock records the unlocked package under last_load_package_name.
        assertEquals("com.example.mail", SharedPrefsHelper.getInstance().getString("last_load_package_name", ""));
    }

    @Test
    public void pinEnteredTwiceUnlocksAndTheThirdWrongPinTakesASelfie() {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        // This link switches the create screen from pattern to PIN.
        create.findViewById(R.id.txt_go_with).performClick();
        PinLockView pad = create.findViewById(R.id.pin_lock_view1);
        LockInput.type(pad, "1234");
        LockInput.type(pad, "1235");
        assertEquals("pin not match", ShadowToast.getTextOfLatestToast());
        LockInput.type(pad, "1234");
        LockInput.type(pad, "1234");
        assertEquals("1234", SharedPrefsHelper.getInstance().getString("PIN_PIN"));
        // ISPATTREN stays false after a PIN is created, and the lock screen below offers its PIN
        // pad.
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("ISPATTREN"));

        // A front camera and AutoRecordPic are both in place before the lock screen opens.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        SharedPrefsHelper.getInstance().putBoolean("AutoRecordPic", true);
        PatternScreenView_Activity lock = lockScreen();
        PinLockView lockPad = lock.findViewById(R.id.pin_lock_view1);
        LockInput.type(lockPad, "0000");
        LockInput.type(lockPad, "0000");
        // Two wrong PINs record nothing. The third adds one row tagged with the locked package and
        // leaves the screen open.
        assertTrue(LitePal.findAll(APpPrivate.class).isEmpty());
        LockInput.type(lockPad, "0000");
        assertFalse(lock.isFinishing());
        assertEquals(1, LitePal.findAll(APpPrivate.class).size());
        assertEquals("com.example.mail", LitePal.findAll(APpPrivate.class).get(0).getPackageName());
        // The correct PIN still unlocks after the picture was taken.
        LockInput.type(lockPad, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockingTheAppItselfTurnsTheLockOnAndGoesHome() {
        // The PIN is set directly, and the lock screen is opened for this app's own package from
        // the main-activity origin.
        SharedPrefsHelper.getInstance().putString("PIN_PIN", "1234");
        Intent intent = new Intent(app, PatternScreenView_Activity.class)
                .putExtra("lock_package_name", app.getPackageName()).putExtra("lock_from", "lock_from_lock_main_activity");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, intent).setup().get();
        LockInput.type(lock.findViewById(R.id.pin_lock_view1), "1234");
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("app_lock_state"));
        // Unlocking the app itself turns app_lock_state on and starts LockAppService, named here
        // by its class name.
        assertEquals("com.lanmelix.applock.password.AppsServices.LockAppService", Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent start = Shadows.shadowOf(lock).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The StartActivity launched by the lock screen forwards to MainActivity and finishes
        // itself.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /**
     * Opens the question screen in the given mode and picks the question by spinner position. It
     * idles so the selection is handled before the answer is typed, then submits.
     */
    private QSActivity answer(String mode, int question, String answer) {
        QSActivity qs = Robolectric.buildActivity(QSActivity.class, new Intent(app, QSActivity.class).putExtra("fromWhere", mode)).setup().get();
        ((Spinner) qs.findViewById(R.id.spinner_question)).setSelection(question);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) qs.findViewById(R.id.edt_answer)).setText(answer);
        qs.findViewById(R.id.btn_submit).performClick();
        return qs;
    }

    @Test
    public void questionIsSetThenTheRightAnswerReachesTheResetScreen() {
        // In "cal" mode, submitting stores the answer, sets PATTENRM_CREATED, and moves on to
        // StartActivity.
        QSActivity setup = answer("cal", 2, "Paris");
        assertEquals("Paris", SharedPrefsHelper.getInstance().getString("KEY_ANSWER"));
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("PATTENRM_CREATED"));
        assertEquals(StartActivity.class.getName(), Shadows.shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        // In "forgotPass" mode the answer is checked against the stored one. A wrong answer shows
        // a toast and starts nothing.
        QSActivity wrong = answer("forgotPass", 2, "Rome");
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(wrong).getNextStartedActivity());
        // "paris" matches the stored "Paris", so case is ignored in this check.
        QSActivity right = answer("forgotPass", 2, "paris");
        assertEquals(ResetPinActivity.class.getName(), Shadows.shadowOf(right).getNextStartedActivity().getComponent().getClassName());
    }
}
