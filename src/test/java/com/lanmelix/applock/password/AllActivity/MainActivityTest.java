/*
 * Robolectric tests for the home screen. One test checks that each tile starts its own screen. The
 * other checks that the fingerprint checkbox writes a preference that the lock screen later reads
 * to choose its prompt text. TestConfigs is stored inside each test and reset after it.
 */
package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.Vault_HomeActivity;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.StatusSaver.StatusSaverActivity;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tiles and screens are parallel arrays: clicking tiles[i] must start screens[i].
        int[] tiles = {R.id.relative_myapp, R.id.relative_theme, R.id.relative_securevalut, R.id.relative_whounlock, R.id.liner_statusaver, R.id.relative_setting};
        Class<?>[] screens = {AppsListActivity.class, AllThemeActivity.class, Vault_HomeActivity.class, IntruderActivity.class, StatusSaverActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // launch from that tile.
            assertEquals(screens[i].getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A fingerprint reader with one enrolled finger, and the permission to use it. */
    static void enrollFinger(Application app) {
        // Sets the fingerprint feature flag, detected hardware, one enrolled finger and the
        // USE_FINGERPRINT permission, so the fingerprint option is available on this device.
        Shadows.shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Shadows.shadowOf(app).grantPermissions("android.permission.USE_FINGERPRINT");
    }

    @Test
    public void untickingTheFingerprintBoxStoresFalse() {
        Application app = RuntimeEnvironment.getApplication();
        TestConfigs.store(app);
        enrollFinger(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click turns the setting on and the second turns it off again, each time
        // writing the result to preferences.
        home.fingerprintCheckBox.performClick();
        assertTrue(SharedPrefsHelper.getInstance().getBoolean("app_finger_print_enabled"));
        home.fingerprintCheckBox.performClick();
        assertFalse(SharedPrefsHelper.getInstance().getBoolean("app_finger_print_enabled"));
        Intent lockIntent = new Intent(app, PatternScreenView_Activity.class).putExtra("lock_package_name", "com.example.mail");
        PatternScreenView_Activity lock = Robolectric.buildActivity(PatternScreenView_Activity.class, lockIntent).setup().get();
        // With fingerprint turned off, the lock screen's note offers the PIN instead.
        assertEquals("Use pin lock", ((TextView) lock.findViewById(R.id.txtNotetext)).getText().toString());
    }
}
