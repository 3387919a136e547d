/*
 * Gives a shared instance whose static context backs chainable save methods and a reader for the
 * stored details string. getInstance must run before any other method, because each of them reads
 * that context.
 */
package com.lanmelix.applock.password.Mainutils;

import android.content.Context;

/**
 * All the user details are stored in the USER_DETAILS_PREF preferences.
 */

public final class UserPrefs {
    public static Context context;
    public static UserPrefs instance;
    public static String prefName;

    public static UserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new UserPrefs();
        }
        // Replaced on every call, so later saves use the context of the most recent caller.
        UserPrefs.context = context;
        prefName = "USER_DETAILS_PREF";
        return instance;
    }

    /**
     * Returns the instance so saves can be chained; the catch rethrows the exception unchanged.
     */
    public final UserPrefs saveUserDetails(String userDetails) {
        try {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                    .putString("user_details", userDetails).apply();
        } catch (Exception e) {
            throw e;
        }
        return instance;
    }
    /**
     * Save the KYC status.
     */
    public final UserPrefs saveKycStatus(boolean kycStatus) {
        try {
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                    .putBoolean("user_kyc_status", kycStatus).apply();
        } catch (Exception e) {
            throw e;
        }
        return instance;
    }

    public final String getUserDetails() {
        // Yields null when the details were never saved.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .getString("user_details", null);
    }
}
