/*
 * Vault home screen with two tiles, one for images and one for videos. Tapping a tile shows an
 * interstitial ad, and the matching hidden-files screen opens only from that ad's close callback,
 * with request code 1000. The native ad and the ad preload run from onCreate, onResume or
 * onActivityResult, chosen by the ad configuration's show-place value. Back navigation also waits
 * on an ad callback before the activity finishes.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.MyApplication;

import ads.AdHelper;
import ads.AdLoader2;
import ads.InterstitialAdHelper;

public class Vault_HomeActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout imageLayout, videoLayout;

    @Override
    public void onClick(View v) {
        // Any other clicked view id matches neither case and does nothing.
        switch (v.getId()) {
            case R.id.rlvImage:

                new InterstitialAdHelper().showInterstitial(Vault_HomeActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        // onActivityResult checks for request code 1000 to decide whether to
                        // reload ads when the show-place value is 2.
                        startActivityForResult(new Intent(Vault_HomeActivity.this, HidePhotos_Activity.class), 1000);
                    }
                });
                break;
            case R.id.rlvVideo:
                new InterstitialAdHelper().showInterstitial(Vault_HomeActivity.this, new InterstitialAdHelper.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        startActivityForResult(new Intent(Vault_HomeActivity.this, HideVideo_Activity.class), 1000);
                    }
                });

                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaulthome);

        // getAdShowPlace() decides when NativeAdRouter().showNative and loadAds run. Any nonzero value runs them once
        // here. Zero runs them on every onResume instead. A value of 2 also runs them after each
        // 1000 result.
        if (MyApplication.instance.getAdResponse(Vault_HomeActivity.this).getAdShowPlace() != 0) {
            new NativeAdRouter().showNative(Vault_HomeActivity.this, null);
            new AdHelper().loadAds(Vault_HomeActivity.this);
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow goes through onBackPressed so it shows the same back ad
                // as the system back key.
                onBackPressed();
            }
        });


        imageLayout = findViewById(R.id.rlvImage);
        videoLayout = findViewById(R.id.rlvVideo);

        imageLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so immersive mode is applied again after returning from
        // another screen.
        if (MyApplication.instance.getAdResponse(Vault_HomeActivity.this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(Vault_HomeActivity.this).getAdShowPlace() == 0) {
            new NativeAdRouter().showNative(Vault_HomeActivity.this, null);
            new AdHelper().loadAds(Vault_HomeActivity.this);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & evaluates both sides. Ads reload only for results from the
        // screens started with code 1000, and only when the show-place value is 2.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(Vault_HomeActivity.this).getAdShowPlace() == 2) {
            new NativeAdRouter().showNative(Vault_HomeActivity.this, null);
            new AdHelper().loadAds(Vault_HomeActivity.this);
        }


    }

    @Override
    public final void onBackPressed() {
        // finish is called only inside the ad-closed callback, so the activity stays open until
        // the back ad flow reports it closed.
        new AdLoader2().showBackAd(Vault_HomeActivity.this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });


    }
}
