package com.weather.video;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;

/**
 * What a GenericVideoPlayerView tells its user: the player is ready (and whether it plays when
 * ready), the first frame is drawn, the clip failed to load, or playback failed after its retries.
 */
public interface VideoPlayerListener {
    void onReady(boolean playWhenReady);

    void onFirstFrame();

    void onLoadError(IOException error);

    void onPlayerError(ExoPlaybackException error);
}
