/*
 * Plays one video passed in the file extra, either a bare file path or a URI with a scheme, and
 * starts playback once the video is prepared; a share button sends it to other apps. The lifecycle
 * hooks pause the view in onPause and onDestroy and reopen it in onResume, and back navigation
 * waits for AdLoader2's back ad to close.
 */
package com.lanmelix.applock.password.StatusSaver;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import ads.AdLoader2;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

/**
 * Full activity of saved videos
 */
public class SavedFullVideoActivity extends AppCompatActivity {

    public VideoView videoView;
    public FloatingActionButton shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_full_video);
        videoView = findViewById(R.id.video_full);
        shareButton = findViewById(R.id.fab_share);
        //Disabling the video control
        videoView.setMediaController(null);

        //get the uri from the previous activity and show it in your VideoView
        String filePath = getIntent().getStringExtra("file");
        // Uri.parse leaves a bare path as a URI with no scheme, and the share handler relies on
        // that null scheme to tell saved files apart.
        Uri uri = Uri.parse(filePath);

        videoView.setVideoURI(uri);

        //Once the video is prepared it starts playing
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {

                    // Runs on every preparation, including the one after resume reopens the video,
                    // so playback starts again there too.
                    videoView.start();
                    videoView.requestFocus();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Intent share = new Intent(Intent.ACTION_SEND);
                // A saved file (a bare path) goes through the FileProvider; a status opened from
                // the video tab is already its granted document URI.
                Uri shareUri = uri.getScheme() == null ? FileProvider.getUriForFile(SavedFullVideoActivity.this, getPackageName() + ".fileprovider", new File(filePath)) : uri;
                share.setType("video/*");
                // Needed in both branches, so the chosen app can read whichever URI is sent.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(share, "Share image using"));
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(videoView!=null)
        {
            videoView.pause();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if(videoView!=null)
        {
            // Pausing here stops playback while the activity is hidden.
            videoView.pause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hide the navigation bar when enabled
        if (MyApplication.instance.getAdResponse(SavedFullVideoActivity.this).getFullScreenOnOff()) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if(videoView!=null)
        {
            // VideoView.resume reopens the current URI, so even on the first resume right after
            // setVideoURI, the prepared listener starts playback.
            videoView.resume();

        }
    }


    @Override
    public final void onBackPressed() {
        new AdLoader2().showBackAd(SavedFullVideoActivity.this,new AdLoader2.BackAdListener() {
            @Override
            public final void onAdClosed() {
                // Calls the superclass directly so the back ad is not shown again; the screen
                // closes only when onAdClosed runs.
                SavedFullVideoActivity.super.onBackPressed();
            }
        });
    }
}
