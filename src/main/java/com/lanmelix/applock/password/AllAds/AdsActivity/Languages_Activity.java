/*
 * Shows the language screen, shows native ads at the points the ad response's show mode picks, and
 * moves the user on after they agree. Tapping agree saves the language flag and shows an
 * interstitial. Only when that ad closes does the screen route onward, to pattern creation if no
 * pattern is saved yet, otherwise to the lock screen. Both routes use request code 1000 and finish
 * this activity.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAdHelper;
import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.AllActivity.CreatePatternActivity;
import com.lanmelix.applock.password.AllActivity.PatternScreenView_Activity;
import com.lanmelix.applock.password.Mainutils.SharedPrefsHelper;
import com.lanmelix.applock.password.MyApplication;
import com.safedk.android.utils.Logger;
import config.ConfigHolder;

public class Languages_Activity extends AppCompatActivity {
    /**
     * Set in onCreate before the button listener exists, so the ad-closed callback can always read
     * it.
     */
    public SharedPrefsHelper lockPrefs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        // The ad show mode decides when NativeAdRouter().showNative runs: any nonzero mode runs it here, mode 2 also
        // after request 1000 returns, and mode 0 on every resume.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() != 0) {
            new NativeAdRouter().showNative(this, null);
        }
        this.lockPrefs = SharedPrefsHelper.getInstance();
        findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // commit() writes at once, so Policy_Activity's later check of this key sees true
                // and stops sending the user back here.
                ConfigHolder.getStore().prefs.edit().putBoolean("ISLanguagesSelected", true).commit();
                new InterstitialAdHelper().showInterstitial(Languages_Activity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public final void onAdClosed() {
                        // The key is spelled PATTENRM_CREATED here and in Policy_Activity; both
                        // must match whatever writes it.
                        if (!Languages_Activity.this.lockPrefs.getBoolean("PATTENRM_CREATED")) {
                            startActivityForResultLogged(Languages_Activity.this, new Intent(Languages_Activity.this, CreatePatternActivity.class), 1000);
                            // Finishing removes this screen from the back stack, so Back from the
                            // next screen does not return to language selection.
                            Languages_Activity.this.finish();
                            return;
                        }
                        Intent intent = new Intent(Languages_Activity.this, PatternScreenView_Activity.class);
                        // These extras ask the lock screen to lock this app's own package, marked
                        // as coming from the main lock flow.
                        intent.putExtra("lock_package_name", Languages_Activity.this.getPackageName());
                        intent.putExtra("lock_from", "lock_from_lock_main_activity");
                        startActivityForResultLogged(Languages_Activity.this, intent, 1000);
                        Languages_Activity.this.finish();
                    }
                });
            }
        });
    }

    // Logs the call through SafeDK and skips a null intent.
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single & does not short-circuit, so the ad response is read even when the request
        // code is not 1000.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 2) {
            new NativeAdRouter().showNative(this, null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Full-screen is applied again on each resume, driven by the ad response rather than by a
        // saved setting.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(4098);
        }
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace().intValue() == 0) {
            new NativeAdRouter().showNative(this, null);
        }
    }
}
