package com.google.android.libraries.mediaframework.layeredvideo;

import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer.CloseCallback;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer.FullscreenCallback;
import com.google.android.libraries.mediaframework.layeredvideo.PlaybackControlLayer.ShouldBePlayingCallback;
import com.weather.commons.video.VideoPlayerMode;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared with the playback controls. Every setter returns the same object so calls can be
 * chained.
 */
public interface PlaybackControlState {

    long getStartPositionMs();

    /** Returns whether this video is a live video */
    boolean isLive();

    /**
     * The default implementation always answers VideoPlayerMode.UNKNOWN.
     */
    VideoPlayerMode getVideoPlayerMode();

    FullscreenCallback getFullscreenCallback();

    CloseCallback getCloseCallback();

    String getPlayerName();

    /**
     * The default implementation returns its own backing list, so changes made through it change
     * this state.
     */
    List<ShouldBePlayingCallback> getShouldBePlayingCallbacks();

    /** Sets the player name. */
    PlaybackControlState setPlayerName(String playerName);

    /** Sets the start position, in milliseconds. */
    PlaybackControlState setStartPositionMs(long startPositionMs);

    /** Sets the callback to be executed when the user presses the fullscreen button. */
    PlaybackControlState setFullScreenCallback(FullscreenCallback fullscreenCallback);

    /**
     * Sets the callback to be executed when the user presses the dismiss button.
     */
    PlaybackControlState setDismissCallback(CloseCallback closeCallback);

    /**
     * Add additional callbacks that will be queried to determine
     * whether the playback should be progressing.
     */
    PlaybackControlState addShouldBePlayingCallback(ShouldBePlayingCallback callback);

    /**
     * Default empty playback control state.
     */
    class DefaultPlaybackControlState implements PlaybackControlState {

    /** Allow multiple ShouldBePlayingCallbacks to be kept track of. */
    private List<ShouldBePlayingCallback> shouldBePlayingCallbacks = new ArrayList<>();

    /** The name of the player in use. */
    private String playerName;

    /** The start position of the video, in milliseconds. */
    long startPositionMs;

    /**
     * A fullscreen callback to inform listeners when the user clicks the
     * fullscreen button.
     */
    private FullscreenCallback fullscreenCallback;

    /**
     * A dismiss callback to inform listeners when the user clicks the dismiss
     * button.
     */
    private CloseCallback closeCallback;

    @Override
    public long getStartPositionMs() {
        // Stays 0 until setStartPositionMs is called.
        return this.startPositionMs;
    }

    @Override
    public PlaybackControlState setStartPositionMs(long startPositionMs) {
        this.startPositionMs = startPositionMs;
        return this;
    }

    @Override
        public String getPlayerName() {
        return playerName;
    }

    @Override
    public PlaybackControlState setPlayerName(String playerName) {
        this.playerName = playerName;
        return this;
    }

    /**
     * This ignores everything else set on this object and logs on every call.
     */
    @Override
    public VideoPlayerMode getVideoPlayerMode() {
        LogUtil.d("DefaultPlaybackControlState", LoggingMetaTags.TWC_VIDEOS,
                "getVideoPlayerMode() default mode returns VideoPlayerMode.UNKNOWN");
        return VideoPlayerMode.UNKNOWN;
    }

    /**
     * The default state is never live.
     */
    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public FullscreenCallback getFullscreenCallback() {
        return fullscreenCallback;
    }

    @Override
    public PlaybackControlState setFullScreenCallback(FullscreenCallback fullscreenCallback) {
        this.fullscreenCallback = fullscreenCallback;
        return this;
    }

    @Override
    public CloseCallback getCloseCallback() {
        return closeCallback;
    }

    @Override
    public PlaybackControlState setDismissCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    /**
     * Neither duplicates nor null are filtered, so a callback added twice appears twice in the
     * list.
     */
    @Override
    public PlaybackControlState addShouldBePlayingCallback(ShouldBePlayingCallback callback) {
        // Add this to the list of callbacks queried to determine whether playback should progress.
        shouldBePlayingCallbacks.add(callback);
        return this;
    }

    @Override
    public List<ShouldBePlayingCallback> getShouldBePlayingCallbacks() {
        return shouldBePlayingCallbacks;
    }

    }
}
