/*
 * Shows a single image: the path comes from the "video" extra and Glide loads it into the image
 * view. Ads load in onCreate unless the ad place is 0, in onResume when it is 0, and again after
 * request 1000 returns when it is 2. Back finishes the screen only after the back ad closes.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;

import ads.AdLoader2;

import ads.AdHelper;

public class PhotoPriviewActivity extends AppCompatActivity {
    public String photoPath;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single & evaluates getAdResponse for every result, whatever the request code.
        if (requestCode == 1000 & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepriview);
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
        }
        // getStringExtra returns null when the "video" extra is absent.
        this.photoPath = getIntent().getStringExtra("video");
        ImageView imageView = findViewById(R.id.imgview);
        com.bumptech.glide.Glide.with(this).load(this.photoPath).into(imageView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff()) {
            // Immersive sticky mode hides the navigation bar when the full screen setting is on.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }

    @Override
    public final void onBackPressed() {
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                PhotoPriviewActivity.this.finish();
            }
        });
    }
}
