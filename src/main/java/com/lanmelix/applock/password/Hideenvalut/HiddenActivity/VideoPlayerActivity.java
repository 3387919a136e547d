/*
 * Full-screen video player for a list of files passed in the starting intent. It picks the entry
 * that matches the "video" path and plays it with ExoPlayer. Users can lock the controls, rotate,
 * mute, switch between fit and fill resizing, and change volume or brightness with vertical swipes
 * on the right or left half of the screen. When a video ends, repeatMode decides whether playback
 * stops, replays the file or moves through the list. The float button hands the list and index to
 * FloatingVideo_service once overlay permission is available. Leaving goes through onBackPressed,
 * which releases the player, then waits for a back ad before finishing.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.util.Util;

import com.applock.fingerprint.password.lockapps.R;
import com.cj.videoprogressview.LightProgressView;
import com.cj.videoprogressview.VolumeProgressView;
import com.lanmelix.applock.password.Hideenvalut.HiddenServices.FloatingVideo_service;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

import helpers.ScreenUtils;
import ads.AdLoader2;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

@SuppressWarnings("deprecation")
public class VideoPlayerActivity extends AppCompatActivity {

    public ExoPlayer player;
    public PlayerView playerView;
    public TextView videoNameView;
    /**
     * Index into videoFiles of the playing entry. The end-of-playback listener and
     * startFloatingVideo both read it.
     */
    public int currentIndex = 0;
    public LightProgressView brightnessProgress;
    public VolumeProgressView volumeProgress;
    public LinearLayout bottomControl;
    public ImageButton lockButton, rotationButton, muteButton;
    /**
     * While true, the touch listener ignores gestures and the lock button has hidden the other
     * controls.
     */
    public boolean isLocked = false;
    /**
     * At playback end, "No" stops, "All" moves to the next entry and wraps to 0 after the last
     * one, and any other value replays the current entry; all comparisons ignore case.
     */
    public String repeatMode = "No";
    public ArrayList<File> playlist;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    /**
     * savedVolume and savedBrightness are the baselines that swipe deltas are added to; onDown
     * refreshes them at the start of each gesture.
     */
    public int savedVolume;
    public float savedBrightness;
    public ImageButton fullscreenButton;
    public ImageButton exitFullscreenButton;
    public boolean isMuted = false;
    /**
     * Player volume saved when muting and restored when unmuting.
     */
    public float volumeBeforeMute;
    /**
     * File list from the "fileList" extra; playback and the floating service both index into it.
     */
    public ArrayList<File> videoFiles;
    public String videoPath;



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2084: overlay permission request. The settings screen sets no result, so the
        // permission itself is checked.
        if (requestCode == 2084) {
            if (resultCode == RESULT_OK) {
                startFloatingVideo();
            } else if (Settings.canDrawOverlays(this)) {
                startFloatingVideo();
            } else {
                // Without the overlay permission, the player closes instead of returning to
                // playback.
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    public ImageButton floatWindowButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videoplayer);

        brightnessProgress = findViewById(R.id.lpv);
        volumeProgress = findViewById(R.id.vpv);
        savedBrightness = ScreenUtils.findActivity(VideoPlayerActivity.this).getWindow().getAttributes().screenBrightness;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        savedBrightness = getWindow().getAttributes().screenBrightness;
        videoNameView = findViewById(R.id.txt_videoname);
        videoNameView.setSelected(true);
        floatWindowButton = findViewById(R.id.img_flotewindow);
        floatWindowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings.canDrawOverlays exists only from API 23. Below that, overlays need no
                // runtime grant, so the service starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(getApplicationContext())) {

                        // The result comes back to onActivityResult under request code 2084.
                        startActivityForResult(new Intent(
                                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName())),
                                2084);
                    } else {
                        startFloatingVideo();
                    }
                } else {
                    startFloatingVideo();
                }
            }
        });


        videoFiles = new ArrayList<>();
        playlist = new ArrayList<>();
        videoPath = getIntent().getStringExtra("video");
        getIntent().getBooleanExtra("hidden", false);
        getIntent().getIntExtra("Po", 0);
        // Both extras are needed. A null list makes addAll throw NullPointerException, and a null
        // "video" path fails at substring below.
        videoFiles = ((ArrayList<File>) getIntent().getSerializableExtra("fileList"));
        playlist.addAll(videoFiles);
        Log.e("URL", "---" + videoPath);
        // For "/a/Vault/clip.mp4", the last slash is found and +1 skips it, giving "clip.mp4". A
        // path with no slash gives -1+1=0, which keeps the whole string.
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        Log.e("filename", fileName);
        videoNameView.setText(fileName);

        // Each entry's path is cut at fileName's offset and compared with fileName ignoring case.
        // The last match wins, and if nothing matches currentIndex stays 0.
        for (int i = 0; i < videoFiles.size(); i++) {
            String path = videoFiles.get(i).getAbsolutePath().substring(videoPath.lastIndexOf("/") + 1);
            if (path.equalsIgnoreCase(fileName)) {
                Log.e("NEW_POTIONS : ", "" + i);
                currentIndex = i;
                Log.e("NEW_POTIONS : ", videoFiles.get(currentIndex).getAbsolutePath() + "");
            }
        }

        bottomControl = findViewById(R.id.bottom_control);
        playerView = findViewById(R.id.player_view);
        // Instantiate an ExoPlayer of the desired type. However, typically UI code further down
        // will want to interact with this player so you may want to consider using a field to store
        // the player rather than a local variable.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(this)).build();

        // Prepare the player with media sources to play .
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory
                (getBaseContext(), Util.
                        getUserAgent(getBaseContext(), getBaseContext().getString(R.string.app_name)));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // videoFiles must be non-empty here, or get(currentIndex) throws
        // IndexOutOfBoundsException.
        Uri fileUri = Uri.parse(videoFiles.get(currentIndex).getAbsolutePath());
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(fileUri));

        playerView.setPlayer(player);
        player.prepare(videoSource);

        player.setPlayWhenReady(true);
        // Playback always starts from the beginning of the file, not from a saved position.
        player.seekTo(0L);

        // Resize mode FIT is the start state that exitFullscreenButton restores. fullscreenButton
        // switches to FILL.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        requestVisibleBehind(true);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                // STATE_ENDED is the only state this listener handles; all other states are
                // ignored.
                if (playbackState == Player.STATE_ENDED) {
                    if (repeatMode.equalsIgnoreCase("No")) {
                        return;
                    } else {
                        if (repeatMode.equalsIgnoreCase("All")) {
                            // With 3 files, index 2 wraps to 0 and index 0 moves to 1.
                            if (currentIndex == videoFiles.size() - 1) {
                                currentIndex = 0;
                            } else {
                                currentIndex++;
                            }
                        }
                        Log.e("VIDEO_LIST : ", "New_Po :" + currentIndex + " video_list : " + videoFiles.size());
                        // The player is stopped before a new media source is prepared in its
                        // place.
                        player.stop();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory
                                (getBaseContext(), Util.
                                        getUserAgent(getBaseContext(), getBaseContext().getString(R.string.app_name)));
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        Uri fileUri = Uri.parse(videoFiles.get(currentIndex).getAbsolutePath());
                        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(fileUri));
                        // When repeatMode is neither "No" nor "All", currentIndex is unchanged, so
                        // this prepares the same file again and it replays.
                        player.prepare(videoSource);
                        player.setPlayWhenReady(true);

                        Log.e("NEXT_Song : ", "Next");
                    }
                }
            }
        });

        player.addListener(new EmptyPlayerListener());


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        playerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false while locked means the gesture detector never sees the touch, so
                // swipes change nothing.
                if (isLocked)
                    return false;
                gestureDetector.onTouchEvent(motionEvent);
                // The listener returns the activity's onTouchEvent result, not the gesture
                // detector's.
                return VideoPlayerActivity.this.onTouchEvent(motionEvent);
            }
        });


        lockButton = findViewById(R.id.img_lock);
        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock button itself is never hidden, so the user can always tap it again to
                // unlock.
                if (isLocked) {
                    floatWindowButton.setVisibility(View.VISIBLE);
                    rotationButton.setVisibility(View.VISIBLE);
                    bottomControl.setVisibility(View.VISIBLE);
                    muteButton.setVisibility(View.VISIBLE);
                    lockButton.setImageResource(R.drawable.lunlock);
                    isLocked = false;
                } else {
                    floatWindowButton.setVisibility(View.INVISIBLE);
                    bottomControl.setVisibility(View.INVISIBLE);
                    rotationButton.setVisibility(View.INVISIBLE);
                    muteButton.setVisibility(View.INVISIBLE);
                    lockButton.setImageResource(R.drawable.llock);
                    isLocked = true;
                }
            }
        });

        rotationButton = findViewById(R.id.img_rotation);
        rotationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int orientation = getResources().getConfiguration().orientation;
                // Only landscape and portrait toggle; any other orientation value leaves the
                // screen as it is. setRequestedOrientation fixes the chosen orientation from then
                // on.
                switch (orientation) {
                    case Configuration.ORIENTATION_LANDSCAPE: {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    }
                    case Configuration.ORIENTATION_PORTRAIT: {

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    }
                    default: {

                    }
                }

            }
        });








        // These ids must match views in the player's controller layout, or findViewById returns
        // null here.
        findViewById(R.id.exo_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player may be null, so each control checks it before acting.
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.getPlaybackState();
                }
            }
        });


        findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.setPlayWhenReady(true);
                    player.getPlaybackState();

                }
            }
        });




        fullscreenButton = findViewById(R.id.exo_fullscreen);
        exitFullscreenButton = findViewById(R.id.exo_exit_fullscreen);
        muteButton = findViewById(R.id.exo_mute);

        // FILL stretches the video to the view's size without keeping its aspect ratio. The two
        // buttons swap visibility so only one of them shows at a time.
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreenButton.setVisibility(View.GONE);
                exitFullscreenButton.setVisibility(View.VISIBLE);
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            }
        });


        exitFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitFullscreenButton.setVisibility(View.GONE);
                fullscreenButton.setVisibility(View.VISIBLE);
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
        });


        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Muting sets the player's own volume, not the music stream. Swipe volume changes
                // therefore stay silent until unmute, which restores the saved value, for example
                // 1.0.
                if (!isMuted) {
                    muteButton.setImageResource(R.drawable.ic_volume_off);
                    volumeBeforeMute = player.getVolume();
                    player.setVolume(0f);
                    isMuted = true;
                } else {
                    muteButton.setImageResource(R.drawable.ic_volume_on);
                    player.setVolume(volumeBeforeMute);
                    isMuted = false;
                }
            }
        });

    }

    /**
     * Passes the current index and the whole list to the floating service, then leaves through
     * onBackPressed, which releases this player and shows the back ad.
     */
    public final void startFloatingVideo() {
        Intent intent = new Intent(VideoPlayerActivity.this, FloatingVideo_service.class);
        intent.putExtra("position", currentIndex);
        intent.putExtra("list",videoFiles);
        intent.putExtra("current", 0);
        startService(intent);
        onBackPressed();
    }




    @Override
    public final void onBackPressed() {
        // The player is released before the back ad, so playback stops while the ad is showing.
        if (player != null) {
            player.release();
            Log.e("   :", "OnStop");
        }
        new AdLoader2().showBackAd(this, new AdLoader2.BackAdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    /**
     * Handles one gesture at a time. onDown resets the baselines and the chosen mode, and the
     * first scroll locks the gesture to volume, brightness or neither.
     */
    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean isFirstScroll;
        public boolean isChangingVolume;
        public boolean isChangingBrightness;

        @Override
        public boolean onDown(MotionEvent event) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            savedBrightness = getWindow().getAttributes().screenBrightness;
            isFirstScroll = true;
            isChangingBrightness = false;
            isChangingVolume = false;
            // Returning true from onDown is what lets GestureDetector deliver the scroll events
            // that follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // GestureDetector can pass a null start event, so the scroll is skipped instead of
            // dereferenced.
            if (e1 == null || e2 == null) {
                Log.e("SWIPE_UP : ", "null :");
                return false;
            }
            Log.e("SWIPE_UP : ", "Not null :");
            // Screen y grows downward, so dragging up from y=1500 to y=1000 gives +500.
            float swipedDeltaY = e1.getY() - e2.getY();

            // The first scroll decides: right half changes volume, left half brightness
            if (isFirstScroll) {
                // Only a mostly vertical first scroll picks a mode. A horizontal first scroll
                // leaves both flags false for the rest of the gesture.
                if (Math.abs(distanceX) < Math.abs(distanceY)) {
                    // Width 1080 plus a 120 navigation bar gives (1080+120)/2 = 600 by integer
                    // division; touches right of x=600 control volume.
                    float screenMiddle = (getResources().getDisplayMetrics().widthPixels + ScreenUtils.getNavigationBarHeight(VideoPlayerActivity.this)) / 2;

                    if (e2.getX() > screenMiddle) {
                        isChangingVolume = true;
                    } else {
                        isChangingBrightness = true;
                    }
                }
                isFirstScroll = false;
            }
            Log.e("SWIPE_UP : ", "mChangeBrightness :" + isChangingBrightness + " - mChangeVolume" + isChangingVolume);

            if (isChangingBrightness) {
                brightnessProgress.setVisibility(View.VISIBLE);
                volumeProgress.setVisibility(View.GONE);
                Window window = ScreenUtils.findActivity(VideoPlayerActivity.this).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
                // No override means the window follows system brightness, so the swipe starts from 0.5.
                if (savedBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                    savedBrightness = 0.5f;
                }
                // From a 0.5 baseline on a 2000-pixel screen, a 500-pixel upward swipe gives 0.5 +
                // 2*500/2000 = 1.0. Half the screen height covers the full 0 to 1 range.
                float brightness = savedBrightness + (2 * swipedDeltaY / screenHeight) * 1f;
                if (brightness < 0) brightness = 0;
                if (brightness > 1) brightness = 1;
                brightnessProgress.setProgress(brightness);
                layoutParams.screenBrightness = brightness;
                // The brightness applies to this window only, not to the system setting.
                window.setAttributes(layoutParams);
            } else if (isChangingVolume) {

                volumeProgress.setVisibility(View.VISIBLE);
                brightnessProgress.setVisibility(View.GONE);
                final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int screenHeight = ScreenUtils.getScreenHeight(getApplicationContext());
                // With baseline 5, a maximum of 15 and a 2000-pixel screen, a 300-pixel upward
                // swipe gives 5 + 0.3*15 = 9.5. The clamps keep it between 0 and 15, and the int
                // cast sets 9.
                float volume = savedVolume + (2 * swipedDeltaY / screenHeight) * maxVolume;
                if (volume > maxVolume) volume = maxVolume;
                if (volume < 0) volume = 0;

                volumeProgress.setProgress(volume / maxVolume);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
            }
            // Each scroll event posts its own one-second hide. Later scroll events show the bar
            // again, so it stays up while the swipe continues.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {


                @Override
                public void run() {
                    if (brightnessProgress.getVisibility()==View.VISIBLE) {
                        brightnessProgress.setVisibility(View.GONE);
                    }
                    if (volumeProgress.getVisibility()==View.VISIBLE) {
                        volumeProgress.setVisibility(View.GONE);
                    }
                    Log.d("Handler","Running Handler");
                }
            }, 1000);

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Double taps are consumed and do nothing.
            return true;
        }

    }

    @Override
    public final void onDestroy() {
        if (player != null) player.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (player != null) {
            // Playback pauses here, and onResume sets playWhenReady true again, so playback
            // restarts on return whatever its state was before.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }

        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
        // This runs on every resume, so immersive mode is applied again when returning.
        if (MyApplication.instance.getAdResponse(VideoPlayerActivity.this).getFullScreenOnOff()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
