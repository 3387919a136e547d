/*
 * Wraps a single SharedPreferences object behind a lazily created process-wide instance, with
 * typed put methods that write through an editor and get methods that fall back to fixed defaults.
 * The prefs field must be assigned before any put or get call, because each of them dereferences
 * it directly.
 */
package com.lanmelix.applock.password.Mainutils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsHelper {

    /**
     * Volatile, so the double-checked creation below publishes a fully built object to other
     * threads.
     */
    public static volatile SharedPrefsHelper instance;
    public SharedPreferences prefs;
    public Context context;

    /**
     * @return SharedPrefsHelper: Singleton instance of SharedPrefsHelper
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            // The second check runs under the lock, so threads that race on the first call still
            // create only one instance.
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper();
                }
            }
        }
        return instance;
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously, so a later
        // get already sees the new value.
        editor.apply();
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public final void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final boolean getBooleanWithDefault(String key, boolean dfValue) {
        return prefs.getBoolean(key, dfValue);
    }

    public final long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final String getString(String key, String dfValue) {
        return prefs.getString(key, dfValue);
    }
}
