package com.lanmelix.applock.password.Mainutils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import applock.theme.PatternThemeConfig;
import applock.theme.PinThemeConfig;

import java.util.List;

/**
 * Reads back the applied theme that a preview stored in USER_PREF as a one-element JSON list.
 * Throws when none is stored, so callers can probe.
 */
public final class ThemeUtilsOnline {

    public final PatternThemeConfig getPatternTheme(Context context) {
        List<PatternThemeConfig> themes = new Gson().fromJson(context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getString("response_data", ""), new TypeToken<List<PatternThemeConfig>>() {}.getType());
        return themes.get(0);
    }

    public final PinThemeConfig getPinTheme(Context context) {
        List<PinThemeConfig> themes = new Gson().fromJson(context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getString("response_data_pin", ""), new TypeToken<List<PinThemeConfig>>() {}.getType());
        return themes.get(0);
    }
}
