/*
 * Lists every entry in statusDir in a two-column grid through ImageAdapter, or shows a placeholder
 * view when the folder is missing or empty. Ad loading depends on the ad response's show place
 * value: any nonzero value loads ads once in onCreate, zero loads them on every onResume, and 2
 * also reloads them after a return with request code 1000.
 */
package com.lanmelix.applock.password.StatusSaver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.ImageAdapter;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.NativeAdRouter;
import com.lanmelix.applock.password.MyApplication;

import java.io.File;

import ads.AdHelper;

/**
 * Shows the saved photos and videos from "DCIM/StatusDownloaderNew" in a grid.
 */
public class SavedActivity extends AppCompatActivity {


    public RelativeLayout noStatusView;
    /**
     * Computed once when the class loads, from external storage, so every instance shares it.
     */
    public static File statusDir =
            new File(Environment.getExternalStorageDirectory() + "/DCIM/StatusDownloaderNew");
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        if (MyApplication.instance.getAdResponse(SavedActivity.this).getAdShowPlace() != 0) {
            new NativeAdRouter().showNative(this, null);
            new AdHelper().loadAds(SavedActivity.this);
        }

        noStatusView = findViewById(R.id.txtNoStatus);
        recyclerView = findViewById(R.id.rv_saved);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        File[] files = statusDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, so a null
        // result and an empty array both show the placeholder.
        if (files == null || files.length <= 0) {
            noStatusView.setVisibility(View.VISIBLE);
        } else {
            noStatusView.setVisibility(View.GONE);
            ImageAdapter adapter = new ImageAdapter(SavedActivity.this, files);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hide the navigation bar when enabled
        if (MyApplication.instance.getAdResponse(SavedActivity.this).getFullScreenOnOff()) {
            // Set on every resume, so the navigation bar is hidden again each time the screen
            // comes back to the foreground.
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (MyApplication.instance.getAdResponse(SavedActivity.this).getAdShowPlace() == 0) {
            new NativeAdRouter().showNative(SavedActivity.this, null);
            new AdHelper().loadAds(SavedActivity.this);
        }
    }

   @Override
    public final void onActivityResult (int requestCode,int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 counts as a return from a status viewer. Ads reload then only for ad
        // type 2.
        boolean isFromViewer = requestCode == 1000;
        // The single & evaluates both sides, so the ad response is fetched even when the request
        // code is not 1000; only the combined result decides.
        if (isFromViewer & (MyApplication.instance.getAdResponse(SavedActivity.this).getAdShowPlace() == 2)){
            new NativeAdRouter().showNative(SavedActivity.this, null);
            new AdHelper().loadAds(SavedActivity.this);
        }
    }

}
