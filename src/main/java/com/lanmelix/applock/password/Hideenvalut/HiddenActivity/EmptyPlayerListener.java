package com.lanmelix.applock.password.Hideenvalut.HiddenActivity;

import playback.Player;

/**
 * Every Player.EventListener callback is a no-op, so registering this never changes playback.
 */
public final class EmptyPlayerListener implements Player.EventListener {

    @Override
    public void onPlaybackStateChanged(int playbackState) {}

    @Override
    public void onTracksUpdated() {}

    @Override
    public void onRepeatModeUpdated() {}

    @Override
    public void onLoadingUpdated() {}

    @Override
    public void onShuffleModeUpdated() {}

    @Override
    public void onTimelineUpdated() {}

    @Override
    public void onParametersUpdated() {}

    @Override
    public void onPlayerErrorOccurred() {}

    @Override
    public void onPositionJumped() {}

    @Override
    public void onSeekFinished() {}

}
