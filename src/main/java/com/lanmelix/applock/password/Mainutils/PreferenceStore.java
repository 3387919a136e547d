package com.lanmelix.applock.password.Mainutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The lock and theme keys (PIN_PIN, PATTENRM_PIN, ISPATTREN, THEME_*, IS_CUSTOM_*, ...), read by the
 * lock screen and written by set-up and the theme screens.
 */
public final class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final String getString(String key) {
        return prefs.getString(key, "");
    }

    public final void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public final void putString(String key, String value) {
        setString(key, value);
    }
}
