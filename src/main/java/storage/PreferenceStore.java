package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final int getInt(String key, int dfValue) {
        return prefs.getInt(key, dfValue);
    }

    public final void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
