package config;

import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

/**
 * Hands out the app-wide store of the running application.
 */
public final class ConfigHolder {

    /**
     * The app's default preferences, e.g. the ad interval counters App_Interval_count and
     * App_Back_Interval_count and the first-run flags ISPOLICYACCEPT and ISLanguagesSelected.
     */
    public static SharedPrefsHelper getStore() {
        return SharedPrefsHelper.getInstance();
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
