/*
 * Robolectric tests for the application object: its static instance, the preference helper, the ad
 * config read back from TestConfigs, and AppLockManager's lock table stored through LitePal. Each
 * test uses the running MyApplication, and tearDown resets the test config so that a config stored
 * in one test does not reach the next.
 */
package com.lanmelix.applock.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import applock.data.AppLockManager;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @After
    public void tearDown() {
        TestConfigs.reset();
    }

    @Test
    public void startBindsThePreferenceStoreToTheApp() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Starting the application sets MyApplication.instance to the running object.
        assertSame(app, MyApplication.instance);

        // A write through the helper lands in the default shared preferences, so both reads see
        // false despite their true default.
        SharedPrefsHelper.getInstance().putBoolean("pattern_vibration", false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pattern_vibration", true));
        assertFalse(SharedPrefsHelper.getInstance().getBooleanWithDefault("pattern_vibration", true));
    }

    @Test
    public void adResponseIsTheStoredConfig() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Before any config is stored, getAdResponse returns null.
        assertNull(app.getAdResponse(app));

        // The stored config sets only InterCount. The absent AllAdsOnOff then reads as FALSE.
        TestConfigs.store(app, "\"InterCount\": 3");
        assertEquals(Integer.valueOf(3), app.getAdResponse(app).getInterCount());
        assertEquals(Boolean.FALSE, app.getAdResponse(app).getAllAdsOnOff());
    }

    @Test
    public void lockManagerStoresAndReadsTheLockTable() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.example.mail";
        info.name = "Mail";
        // The package is installed first, so the manager can resolve its ApplicationInfo.
        Shadows.shadowOf(app.getPackageManager()).installPackage(packageInfo(info));
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.example.mail";
        resolve.activityInfo.applicationInfo = info;

        AppLockManager manager = new AppLockManager(app);
        // The same ResolveInfo is passed twice, but the table below must hold a single LockInfo
        // row. A newly listed app starts unlocked, with its unlock setting on.
        manager.refreshInstalledApps(Arrays.asList(resolve, resolve));
        assertFalse(manager.isLocked("com.example.mail"));
        assertTrue(manager.hasUnlockSetting("com.example.mail"));

        manager.setLocked("com.example.mail", true);
        manager.setUnlockSetting("com.example.mail", false);
        assertTrue(manager.isLocked("com.example.mail"));
        assertFalse(manager.hasUnlockSetting("com.example.mail"));
        assertEquals(1, org.litepal.LitePal.findAll(com.lanmelix.applock.password.Pojo.LockInfo.class).size());
        // A package that was never refreshed into the table reads as not locked.
        assertFalse(manager.isLocked("com.example.other"));
    }

    private static android.content.pm.PackageInfo packageInfo(ApplicationInfo info) {
        android.content.pm.PackageInfo packageInfo = new android.content.pm.PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info;
        return packageInfo;
    }
}
