package config;

import com.lanmelix.applock.password.MyApplication;

import storage.AppSettings;
import storage.PreferenceStore;

/**
 * Hands out the app-wide stores of the running application.
 */
public final class ConfigHolder {

    public static AppSettings getSettings() {
        return new AppSettings(MyApplication.instance);
    }

    /**
     * The ad interval counters App_Interval_count and App_Back_Interval_count.
     */
    public static PreferenceStore getStore() {
        return new PreferenceStore(MyApplication.instance);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
