/*
 * Plays a list of video files in a draggable overlay window that sits above other apps, run as a
 * started service. Each start command inflates the popup and adds it to the window manager. It
 * then builds an ExoPlayer for the file at the requested index of the list extra and wires the
 * drag, close, full-screen, previous and next controls. Those listeners, the end-of-playback
 * listener and onDestroy share currentPosition, player, popupView and windowManager. The window
 * leaves the screen only through onDestroy, so every exit path ends in stopSelf.
 */
package com.lanmelix.applock.password.Hideenvalut.HiddenServices;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Hideenvalut.HiddenActivity.VideoPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;

public class FloatingVideo_service extends Service {

    public WindowManager windowManager;
    public View popupView;
    public int windowType;
    /**
     * Index into the list extra of the video now playing. The previous, next and end-of-playback
     * handlers move it by one, and only after checking that it stays within 0 to size-1.
     */
    public int currentPosition;
    public PlayerView playerView;
    public ExoPlayer player;

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that no client can bind to.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (popupView != null) {
            windowManager.removeView(popupView);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            startPopup(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A window already added but left without its player is closed: onDestroy removes it.
            if (popupView != null && popupView.getParent() != null) {
                stopSelf();
            }
        }
        // The start mode is whatever the Service default returns. It does not depend on whether
        // the popup came up.
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("WrongConstant")
    public final void startPopup(Intent intent) {
        // A later start replaces the window and the player of the earlier one.
        if (player != null) {
            // The old player is released before its window is removed. popupView is then
            // overwritten by a fresh inflation below.
            player.release();
            windowManager.removeView(popupView);
        }
        // The null root means the inflated view takes its size and placement from the
        // WindowManager.LayoutParams below rather than from a parent.
        popupView = LayoutInflater.from(this).inflate(R.layout.custom_popup_window, null);
        // The window type depends on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Wrap-content sizing fits the window to the player layout. FLAG_NOT_FOCUSABLE keeps key
        // focus with the app underneath, and TRANSLUCENT allows alpha in the window's pixels.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // With CENTER gravity, x and y are offsets from the screen centre, not absolute
        // coordinates.
        layoutParams.x = 0;
        layoutParams.y = 100;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // If the system refuses the overlay, the exception propagates to the catch in
        // onStartCommand.
        windowManager.addView(popupView, layoutParams);

        // Dragging works by recording the window offset and the raw touch point on DOWN, then
        // adding the finger's travel on each MOVE.
        popupView.findViewById(R.id.player_view).setOnTouchListener(new View.OnTouchListener() {
            public int startX;
            public int startY;
            public float startRawX;
            public float startRawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // playerView is assigned further down in this method. Touches arrive only
                        // after startPopup has returned, so it is already set here.
                        if (playerView.isActivated()) {
                            playerView.hideController();
                        } else {
                            playerView.showController();
                        }
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        startRawX = event.getRawX();
                        startRawY = event.getRawY();
                        // Returning true on DOWN is what makes the view receive the MOVE events
                        // that follow.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the window moves under the
                        // finger. Example: window at (0,100), DOWN at (300,500), MOVE to (340,460)
                        // gives x=40 and y=60.
                        layoutParams.x = startX + (int) (event.getRawX() - startRawX);
                        layoutParams.y = startY + (int) (event.getRawY() - startRawY);
                        windowManager.updateViewLayout(popupView, layoutParams);
                        return true;
                }
                // UP and any other action are left unconsumed.
                return false;
            }
        });

        currentPosition = intent.getIntExtra("position", 0);
        Log.e("Selected_Po : ", "" + currentPosition);
        // The list is cast without a check. A missing extra fails at the get below and lands in
        // onStartCommand's catch.
        final ArrayList<File> videoFiles = (ArrayList<File>) intent.getSerializableExtra("list");
        // The returned value is discarded, so playback always starts at zero (see seekTo below).
        intent.getLongExtra("current", 0L);

        playerView = popupView.findViewById(R.id.player_view);
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Adaptive track selection, the shared bandwidth meter and the default load control are
        // plugged into one player, which the buttons and listeners below reuse until it is
        // released.
        player = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter).build();

        // An index outside the list throws here, after the window is already attached.
        String videoPath = videoFiles.get(currentPosition).getAbsolutePath();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                Util.getUserAgent(
                        getBaseContext(), getBaseContext().getString(R.string.app_name)));

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // An absolute path parses to a Uri with no scheme, which the default data source reads as
        // a local file.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)));

        playerView.setPlayer(player);
        // The older prepare(MediaSource) call sets the source and prepares in one step.
        // setPlayWhenReady then starts playback as soon as buffering allows.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        player.seekTo(0L);


        ImageButton cancel = popupView.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the service triggers onDestroy, which removes the popup window.
                player.release();
                stopSelf();
            }
        });

        ImageButton full = popupView.findViewById(R.id.full);
        full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's player is released before the full-screen activity takes over the
                // same list and index through the video, fileList and Po extras.
                player.release();
                Intent intent = new Intent(FloatingVideo_service.this, VideoPlayerActivity.class);
                intent.putExtra("video", String.valueOf(videoFiles.get(currentPosition)));
                intent.putExtra("fileList", videoFiles);
                intent.putExtra("Po", currentPosition);
                intent.setAction(Intent.ACTION_MAIN);
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK
                // replaces any existing task for that activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                stopSelf();
            }
        });

        ImageButton prev = popupView.findViewById(R.id.prev);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first item, nothing changes and only a toast appears. With a one-item
                // list, both previous and next end here.
                if (currentPosition == 0) {
                    Toast.makeText(getBaseContext(), "No Previous Video Found !!", Toast.LENGTH_SHORT).show();
                } else {
                    currentPosition = currentPosition - 1;
                    Log.e("VIDEO_LIST : ", "New_Po :" + currentPosition + " video_list : " + videoFiles.size());
                    // The current source is stopped and a freshly built one prepared on the same
                    // player. The previous and next handlers and the end listener repeat this
                    // sequence.
                    player.stop();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                            Util.getUserAgent(
                                    getBaseContext(), getBaseContext().getString(R.string.app_name)));

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoFiles.get(currentPosition).getAbsolutePath())));
                    player.prepare(videoSource);
                    player.setPlayWhenReady(true);
                }
            }
        });

        ImageButton next = popupView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound check. Example: with 3 files, index 2 is the last, so next shows a
                // toast instead of moving to index 3.
                if (currentPosition == videoFiles.size() - 1) {
                    Toast.makeText(getBaseContext(), "No Next Video Found !!", Toast.LENGTH_SHORT).show();
                } else {
                    currentPosition = currentPosition + 1;
                    Log.e("VIDEO_LIST : ", "New_Po :" + currentPosition + " video_list : " + videoFiles.size());
                    player.stop();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                            Util.getUserAgent(
                                    getBaseContext(), getBaseContext().getString(R.string.app_name)));

                    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                    ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoFiles.get(currentPosition).getAbsolutePath())));
                    player.prepare(videoSource);
                    player.setPlayWhenReady(true);
                }
            }
        });

        // Moves on to the next video once playback reaches state 4 (ended)
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    // After the last video ends, a toast is shown and the player stays in its
                    // ended state. It does not wrap to the first file.
                    if (currentPosition == videoFiles.size() - 1) {
                        Toast.makeText(getApplicationContext(), "No Next Video Found !!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Auto-advance uses the same bounds and reload steps as the next button,
                        // so the index stays in range.
                        currentPosition = currentPosition + 1;
                        Log.e("VIDEO_LIST : ", "New_Po :" + currentPosition + " video_list : " + videoFiles.size());
                        player.stop();
                        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getBaseContext(),
                                Util.getUserAgent(
                                        getBaseContext(), getBaseContext().getString(R.string.app_name)));

                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(videoFiles.get(currentPosition).getAbsolutePath())));
                        player.prepare(videoSource);
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });
    }
}
