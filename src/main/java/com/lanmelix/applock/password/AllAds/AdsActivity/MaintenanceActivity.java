/*
 * Shows a maintenance screen, hides system UI on resume when the ad response turns full-screen on,
 * and leaves when its button is tapped.
 */
package com.lanmelix.applock.password.AllAds.AdsActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;

public class MaintenanceActivity extends AppCompatActivity {

    @Override
    public final void onResume() {
        // The flags are set before super.onResume, on every return to the screen.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(4098);
        }
        super.onResume();

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maintenance);
        findViewById(R.id.txt_allow).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The button reuses back handling, so it leaves the screen exactly as the Back key
                // would.
                onBackPressed();
            }
        });
    }
}
