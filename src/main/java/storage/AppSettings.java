package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppSettings {
    public SharedPreferences prefs;

    public AppSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final boolean getBoolean(String key, boolean dfValue) {
        return prefs.getBoolean(key, dfValue);
    }
}
