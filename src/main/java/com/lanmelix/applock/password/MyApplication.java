/*
 * Sets up process-wide state before any activity runs. It loads a native library when the class
 * loads, installs MultiDex, initializes LitePal, and publishes itself as the static instance. It
 * then fills the SharedPrefsHelper singleton, turns crash-report data collection on, and creates
 * the StorageHelper singleton. Activities read the ad configuration through getAdResponse, which
 * parses stored JSON on every call.
 */
package com.lanmelix.applock.password;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import androidx.multidex.MultiDex;
import android.util.Log;

import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.config.AdConfig;

import multidex.MultiDexExtractor;

import storage.StorageHelper;

import core.AppInfo;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

import reporting.ErrorReporter;

import crash.CrashReportCore;
import crash.DataCollectionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MyApplication extends LitePalApplication {

    /**
     * Assigned in onCreate. Activities reach getAdResponse through it, so it is only usable after
     * the application has been created.
     */
    public static MyApplication instance;
    public static boolean isBackClick;
    public static ArrayList appList;

    public static String getDcimPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    static {
        // Runs once when the class loads, before any instance exists. If the library is missing,
        // UnsatisfiedLinkError is thrown and the application cannot start.
        System.loadLibrary("native-lib");
    }

    public final AdConfig getAdResponse(Context context) {
        // Nothing is cached. Each call reads response_data_ad from the USER_PREF preferences and
        // parses it into a new AdConfig, so callers always see the currently stored value.
        return new Gson().fromJson(context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString("response_data_ad", ""), AdConfig.class);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so secondary dex files are in place before any
        // class in them is loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/lanmelix/applock/password/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        LitePal.initialize(this);
        // Assigned before the SharedPrefsHelper setup below, which uses it as the preferences
        // context.
        instance = this;
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.getInstance();
        // Only empty fields are filled, so a context or preferences already set on the singleton
        // are kept.
        if (prefsHelper.context == null) {
            prefsHelper.context = instance;
        }
        if (prefsHelper.prefs == null) {
            prefsHelper.prefs = PreferenceManager.getDefaultSharedPreferences(prefsHelper.context);
        }
        appList = new ArrayList<>();
        Log.i("MultiDex", "Installing application");
        // On a VM with native multidex support, nothing more happens. Otherwise the APK source and
        // data directories drive a manual install. Any failure other than a missing
        // ApplicationInfo stops startup with a RuntimeException carrying the cause's message.
        if (MultiDexExtractor.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex", "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                } else {
                    MultiDexExtractor.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                    Log.i("MultiDex", "install done");
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                StringBuilder message = new StringBuilder("MultiDex installation failed (");
                message.append(e.getMessage());
                message.append(").");
                throw new RuntimeException(message.toString());
            }
        }
        AppInfo.init(this);
        // Forces crash-report data collection on. With the override true, overridden is cleared
        // and the cached flag becomes true. The firebase_crashlytics_collection_enabled preference
        // is also written as true.
        CrashReportCore crashReportCore = ErrorReporter.getInstance().core;
        Boolean collectionOverride = Boolean.valueOf(true);
        DataCollectionHelper dataCollectionHelper = crashReportCore.dataCollection;
        synchronized (dataCollectionHelper) {
            if (collectionOverride != null) {
                dataCollectionHelper.overridden = false;
            }
            Boolean enabled;
            if (collectionOverride != null) {
                enabled = collectionOverride;
            } else {
                AppInfo appInfo = dataCollectionHelper.appInfo;
                appInfo.checkState();
                enabled = dataCollectionHelper.readDefaultEnabled(appInfo.context);
            }
            dataCollectionHelper.cachedEnabled = enabled;
            SharedPreferences.Editor edit = dataCollectionHelper.prefs.edit();
            if (collectionOverride != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // Under the inner lock, enabled collection completes initTask once and marks it
            // initialized. If collection reports disabled after initialization, a new incomplete
            // task replaces the old one and initialized is cleared.
            synchronized (dataCollectionHelper.lock) {
                if (dataCollectionHelper.isCollectionEnabled()) {
                    if (!dataCollectionHelper.initialized) {
                        dataCollectionHelper.initTask.trySetResult(null);
                        dataCollectionHelper.initialized = true;
                    }
                } else if (dataCollectionHelper.initialized) {
                    dataCollectionHelper.initTask = new TaskCompletionSource<>();
                    dataCollectionHelper.initialized = false;
                }
            }
        }
        Context applicationContext = getApplicationContext();
        // A new StorageHelper with an empty map replaces any earlier instance, assigned under the
        // class lock.
        synchronized (StorageHelper.class) {
            StorageHelper.instance = new StorageHelper(applicationContext, new HashMap<>());
        }
    }
}
