package com.lanmelix.applock.password.AllActivity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.Vault_HomeActivity;
import com.lanmelix.applock.password.StatusSaver.StatusSaverActivity;
import com.lanmelix.applock.password.TestConfigs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
        int[] tiles = {R.id.relative_myapp, R.id.relative_theme, R.id.relative_securevalut, R.id.relative_whounlock, R.id.liner_statusaver, R.id.relative_setting};
        Class<?>[] screens = {AppsListActivity.class, AllThemeActivity.class, Vault_HomeActivity.class, IntruderActivity.class, StatusSaverActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
