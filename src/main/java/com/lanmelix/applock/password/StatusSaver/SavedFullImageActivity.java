/*
 * Shows one saved image from the filesystem path passed in the file extra, with a share button
 * that sends it to other apps through a FileProvider content URI. Back navigation first goes
 * through AdLoader2's back ad, and the activity closes only once that ad reports it is closed.
 */
package com.lanmelix.applock.password.StatusSaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.AdLoader2;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

/**
 * Show the full image in the saved image activity
 */
public class SavedFullImageActivity extends AppCompatActivity {

    // Views
    public ImageView progressBar;
    public FloatingActionButton shareButton;
    public ImageView fullImageView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_full_image);

        fullImageView = findViewById(R.id.full_iv);
        progressBar = findViewById(R.id.progress_bar);
        shareButton = findViewById(R.id.fab_share);
        //Get the string from the intent and save it in a variable
        String filePath = getIntent().getStringExtra("file");
        // The extra must be present and hold a plain filesystem path; without it, building the
        // File below fails.
        Log.e("file_path == > ", filePath);
        //show this uri in your imageView
        File file = new File(filePath);
        String path = file.getPath();
        // A bare path parses to a URI with no scheme, which ImageView loads directly as a file
        // path.
        fullImageView.setImageURI(Uri.parse(path));
        //ALways hide the progress bar
        progressBar.setVisibility(View.INVISIBLE);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

        Intent share = new Intent(Intent.ACTION_SEND);
        // The authority must match the provider declared for this package, and the file must lie
        // under a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri shareUri = FileProvider.getUriForFile(SavedFullImageActivity.this, getPackageName() + ".fileprovider", new File(filePath));
        share.setType("image/*");
        // Lets the receiving app read the content URI without needing storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(share, "Share image using"));
            }
        });
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Hide the navigation bar when enabled
        if (MyApplication.instance.getAdResponse(SavedFullImageActivity.this).getFullScreenOnOff()) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public final void onBackPressed() {
        new AdLoader2().showBackAd(SavedFullImageActivity.this,new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                // Calls the superclass directly, because this class's own onBackPressed would show
                // the ad again.
                SavedFullImageActivity.super.onBackPressed();
            }
        });
    }

}
