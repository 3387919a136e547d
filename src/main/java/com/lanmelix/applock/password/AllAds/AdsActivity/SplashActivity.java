/*
 * onCreate seeds "response_data_ad" in USER_PREF from the raw default_ad_config resource when it
 * is empty, then posts an AdTask to the main looper. AdTask starts loading an app-open ad in its
 * constructor and polls every 100 ms before asking the manager to show the ad. Its SplashCallback
 * forwards to proceed, which picks a single destination and finishes the splash.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.AllActivity.CreatePatternActivity;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.AllAds.Google.AppOpenSplashManager;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;

import java.io.InputStream;
import java.util.Scanner;

import config.ConfigHolder;

/**
 * Launcher. Stores the shipped ad config when none is stored, runs the app-open ad step, then
 * routes to the first screen the stored flags call for.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        SharedPreferences userPref = getSharedPreferences("USER_PREF", MODE_PRIVATE);
        // Only an empty value is replaced, so a config already stored is kept.
        if (userPref.getString("response_data_ad", "").isEmpty()) {
            InputStream config = getResources().openRawResource(R.raw.default_ad_config);
            // With the "\\A" delimiter, next() returns the whole stream as one token. commit
            // writes synchronously, so the value is stored before the next line starts the ad
            // load.
            userPref.edit().putString("response_data_ad", new Scanner(config, "UTF-8").useDelimiter("\\A").next()).commit();
        }
        new Handler(Looper.getMainLooper()).post(new AdTask());
    }

    public final void proceed() {
        Intent intent;
        // The checks run in priority order: maintenance beats everything, then the policy, then
        // language choice, then pattern creation, and only then the lock screen.
        if (MyApplication.instance.getAdResponse(this).getMaintenanceScreenOnOff()) {
            intent = new Intent(this, MaintenanceActivity.class);
        } else if (!ConfigHolder.getStore().getBooleanWithDefault("ISPOLICYACCEPT", false)) {
            intent = new Intent(this, Policy_Activity.class);
        } else if (!ConfigHolder.getStore().getBooleanWithDefault("ISLanguagesSelected", false) && Boolean.parseBoolean(MyApplication.instance.getAdResponse(this).getExtarParam1())) {
            intent = new Intent(this, Languages_Activity.class);
        } else if (!SharedPrefsHelper.getInstance().getBoolean("PATTENRM_CREATED")) {
            intent = new Intent(this, CreatePatternActivity.class);
        } else {
            intent = new Intent(this, PatternScreenView_Activity.class);
            // The lock screen is given this app's own package, so the unlock is for the app
            // itself.
            intent.putExtra("lock_package_name", getPackageName());
            intent.putExtra("lock_from", "lock_from_lock_main_activity");
        }
        startActivity(intent);
        finish();
    }

    /**
     * Waits up to five seconds for an app-open ad in flight, then shows it, or goes on at once
     * when there is none.
     */
    public class AdTask implements Runnable {
        /**
         * Field initializers run before the constructor body, so the manager exists when loadAd is
         * called.
         */
        private final AppOpenSplashManager manager = new AppOpenSplashManager(MyApplication.instance, new SplashCallback());
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int waitedMillis;

        public AdTask() {
            manager.loadAd(SplashActivity.this);
        }

        @Override
        public void run() {
            // While the manager reports state 4 the task reposts itself every 100 ms, for at most
            // 50 checks (5000 ms); any other state, or the end of the wait, falls through to
            // showing.
            if (manager.adState == 4 && waitedMillis < 5000) {
                waitedMillis += 100;
                handler.postDelayed(this, 100);
                return;
            }
            manager.pendingCallback = true;
            manager.showAdIfAvailable();
        }

        public class SplashCallback implements AppOpenSplashManager.Callback {
            public void proceed() {
                SplashActivity.this.proceed();
            }
        }
    }
}
