package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import com.google.android.exoplayer2.Player;

/**
 * Every Player.Listener callback is a no-op, so registering this never changes playback.
 */
public final class EmptyPlayerListener implements Player.Listener {

    @Override
    public void onPlaybackStateChanged(int playbackState) {}

}
