package com.lanmelix.applock.password;

import android.content.Context;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Test helper: stores an ad config as the launcher does, and unbinds the singletons that outlive
 * one test's application.
 */
public final class TestConfigs {

    public static String defaultConfig(Context context) {
        InputStream in = context.getResources().openRawResource(R.raw.default_ad_config);
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** The shipped default with the given JSON fields replaced, e.g. "\"InterCount\": 2". */
    public static void store(Context context, String... fields) {
        String json = defaultConfig(context);
        for (String field : fields) {
            String name = field.substring(0, field.indexOf(':'));
            json = json.replaceFirst(name + ": [^,\\n]*", java.util.regex.Matcher.quoteReplacement(field));
        }
        context.getSharedPreferences("USER_PREF", 0).edit().putString("response_data_ad", json).commit();
    }

    public static void reset() {
        SharedPrefsHelper.instance = null;
    }
}
