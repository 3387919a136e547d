/*
 * Gathers static helpers: two native string getters, error-level log wrappers that differ only by
 * tag, a check for whether developer options are enabled, and a network check.
 */
package com.lanmelix.applock.password.AllAds;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class Constant {

    /**
     * Implemented in native code, so the native library must be loaded before this is called, or
     * the call throws UnsatisfiedLinkError.
     */
    public static native String getKey();

    public static native String getAdMain();

    /**
     * Each log helper writes at error level, so its output shows even when lower levels are
     * filtered.
     */
    public static void logError(String error) {
        Log.e("errorLog", error);
    }

    public static void logApplovin(String error) {
        Log.e("Applovin_ads", error);
    }

    public static void logAdmob(String error) {
        Log.e("admob_ads", error);
    }

    public static void logOms(String error) {
        Log.e("oms_ads", error);
    }

    public static void logFacebook(String error) {
        Log.e("fb_ads", error);
    }

    /**
     * Parses the SDK string; API 16 and any level from 17 up read development_settings_enabled,
     * treating a missing value as 0, so disabled. Below 16 it returns false, so "15" gives false
     * and "16" reads the setting.
     */
    public static boolean isDeveloperOptionsEnabled(Activity context) {
        boolean flag;
        int enabled;
        // Build.VERSION.SDK is a string, so it is parsed to an int before comparing.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() == 16) {
            if (Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                enabled = 1;
            } else {
                enabled = 0;
            }
            flag = true;
            if (enabled == 0) {
                flag = false;
            }
            return flag;
        } else if (Integer.valueOf(Build.VERSION.SDK).intValue() < 17) {
            return false;
        } else {
            if (Settings.Secure.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                enabled = 1;
            } else {
                enabled = 0;
            }
            flag = true;
            if (enabled == 0) {
                flag = false;
            }
            return flag;
        }
    }

    public static boolean isNetworkConnected(Activity context) {
        // A null active network means no connection, and "connecting" counts as connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
