/*
 * Controls one media player view inside the video module. It keeps at most one player of its own
 * and reports to a shared VideoAutoplayPrioritizer, keyed by that view. Completion and failure
 * both tell the prioritizer the view is done, then release the player and show the backdrop.
 * Marking as watched only tells the prioritizer. Visibility changes are passed straight through.
 */
package com.weather.Weather.video.module;

import com.weather.Weather.video.ImaAudioAwarePlayer;
import com.weather.Weather.video.videoplayerview.MediaPlayerView;
import com.weather.Weather.video.videoplayerview.controller.VideoPlayerViewController;
import com.weather.commons.video.MediaStateParameters;
import com.weather.commons.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Video player view controller for the video module. It updates the VideoAutoplayPrioritizer when these events occur.
 * 1. when video completes or fails
 * 2. when the video is marked as watched
 * 3. when visibility changes
 */
public class VideoModuleVideoPlayerViewController extends VideoPlayerViewController {

    /**
     * Owned by this controller: created by generatePlayer and cleared by releasePlayer or
     * destroyVideo.
     */
    private ImaAudioAwarePlayer player;
    private final VideoAutoplayPrioritizer prioritizer;

    protected VideoModuleVideoPlayerViewController(MediaPlayerView mediaPlayerView, VideoAutoplayPrioritizer prioritizer) {
        super(mediaPlayerView);
        this.prioritizer = prioritizer;
        // Registers this controller with the view during construction, so the view's events reach
        // it from the start.
        mediaPlayerView.setController(this);
    }

    @Override
    public ImaAudioAwarePlayer getPlayer() {
        return player;
    }

    @Override
    public ImaAudioAwarePlayer generatePlayer(){
        // Releases any existing player before making a new one, so repeated calls do not leave an
        // older player alive.
        if(player != null){
            player.release();
        }
        player = generateDefaultPlayer();
        return player;
    }

    @Override
    public void releasePlayer(){
        if(player != null) {
            player.release();
            player = null;
            LogUtil.d("VideoModuleVideoPlayerViewController", LoggingMetaTags.TWC_VIDEOS, "player released");
        }
    }

    @Override
    public void destroyVideo(){
        if(player != null){
            player.release();
            player = null;
        }
    }

    public void setVideoMessage(VideoMessage videoMessage) {
        // Each call replaces the model with a fresh one bound to this controller, so no state from
        // a previously bound video carries over.
        model = new VideoModuleVideoPlayerViewControllerModel(this);
        model.setVideoMessage(videoMessage);
    }

    @Override
    protected boolean autoPreviewEnabledInConfig() {
        // Auto preview for this controller is governed by the video-module setting read through
        // VideoUtil.
        return VideoUtil.shouldAutoPlayVideoInVideoModule();
    }

    @Override
    public void handleVideoFailed(MediaStateParameters mediaStateParameters) {
        // The prioritizer is told before the player is released, so it learns this view is done
        // before the view goes back to the backdrop.
        prioritizer.playingVideoDone(mediaPlayerView);
        releasePlayerAndShowBackdrop();
    }

    @Override
    public void handleVideoComplete() {
        LogUtil.d("VideoModuleVideoPlayerViewController", LoggingMetaTags.TWC_VIDEOS, "video complete");
        prioritizer.playingVideoDone(mediaPlayerView);
        releasePlayerAndShowBackdrop();
    }

    @Override
    public void updateVideoTitle(VideoMessage videoMessage) {
        // we don't have title in the Video Module
    }

    @Override
    public void handleVisibilityChanged(boolean visibilityChanged) {
        prioritizer.moduleVisibilityChanged(mediaPlayerView, visibilityChanged);
    }

    @Override
    public void markAsWatch() {
        // Unlike completion or failure, the player is left as it is; only the prioritizer is
        // updated.
        prioritizer.playingVideoDone(mediaPlayerView);
    }
}
