/*
 * Applies screen and UI events to one shared video player that is set from outside through
 * setPlayer; most methods do nothing while none is set. Leaving the screen kills IMA, pauses
 * explicitly and restores full volume. Dialogs and fragment switches pause non-explicitly instead.
 * Attach and detach events move the player's UI between views only for the video it is playing,
 * and only outside PIP and fullscreen. When the last video in a list completes, the player is
 * released and dropped.
 */
package com.weather.Weather.video.player;

import com.weather.Weather.video.ImaAudioAwarePlayer;
import com.weather.Weather.video.PlayerStats;
import com.weather.Weather.video.TransitionalReason;
import com.weather.Weather.video.VideoAnalyticsReporter;
import com.weather.Weather.video.VideoListModel;
import com.weather.Weather.video.holders.VideoCardRowHolder;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;
import com.weather.commons.analytics.LocalyticsTags;
import com.weather.commons.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoPlayerPresenter {
    /**
     * Null until setPlayer is called, and again after the last video in a list completes.
     */
    private ImaAudioAwarePlayer videoPlayer;

    public ImaAudioAwarePlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setPlayer(ImaAudioAwarePlayer player){
        videoPlayer = player;
    }

    public void reduceVolumeToFadeVolume(){
        if (videoPlayer != null) {
            // 0.25 is a quarter of full volume; videoGoesOffScreen sets it back to 1.0.
            videoPlayer.setVolume(0.25F);
        }
    }

    public void userDismissedPip() {
        videoGoesOffScreen();
    }

    public void userSwipeVideoTabOffScreen() {
        videoGoesOffScreen();
    }

    public void userPresentedWithModelDialog() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            // Pauses only a playing video, passing false as explicitCall, unlike the true used
            // when the video goes off screen; userDismissedDialog resumes just that pause.
            videoPlayer.pause(false);
        }

    }

    public void userDismissedDialog() {
        if (videoPlayer != null && videoPlayer.isPausedTransiently()) {
            videoPlayer.play(true);
        }
    }

    public void userJumpToNewNewsFragment() {
        if (videoPlayer != null) {
            // Pauses whether or not the video is playing, unlike the dialog case, which checks
            // isPlaying first.
            videoPlayer.pause(false);
        }
    }

    private void videoGoesOffScreen() {
        if (videoPlayer != null) {
            // IMA is killed before the explicit pause. The volume is then reset to 1.0 so a fade
            // from reduceVolumeToFadeVolume does not carry into later playback.
            videoPlayer.killIma();
            videoPlayer.pause(true);
            videoPlayer.setVolume(1.0F);
        }
    }

    public void feedScrolled() {
        hidePlaybackControls("user scrolled feed");
    }

    public void playerMovedToCard() {
        hidePlaybackControls("player moved to card");
    }

    public void pipDragged() {
        hidePlaybackControls("pip dragged");
    }

    private void hidePlaybackControls(String reason) {
        if (videoPlayer != null) {
            LogUtil.v("VideoPlayerPresenter", LoggingMetaTags.TWC_VIDEOS, "hidePlaybackControls: %s",
                    reason);
            videoPlayer.setPlaybackControlsVisible(false);
        }
    }

    public void setOrientation(boolean isLandscape) {
        if (videoPlayer != null) {
            videoPlayer.setFullscreen(isLandscape);
        }
    }

    public PlayerStats getPlayerStats() {
        // Returns null when no player is set, otherwise a new PlayerStats built from the player on
        // each call.
        return (videoPlayer == null) ? null : new PlayerStats(videoPlayer);
    }

    public void onPause(VideoAnalyticsReporter videoAnalyticsReporter, boolean isLandscape, LocalyticsTags.ScreenName screenName) {
        if (videoPlayer != null) {
            // Pauses first, then reports stats built from the player after that pause.
            videoPlayer.pause(false);
            videoAnalyticsReporter.trackOnPause(new PlayerStats(videoPlayer), isLandscape, screenName);
        }
    }

    public void pause(boolean explicitCall) {
        if (videoPlayer != null) {
            videoPlayer.pause(explicitCall);
        }
    }

    public boolean onResume() {
        // Returns true when a player existed and play was requested, false when there was none.
        if (videoPlayer != null) {
            videoPlayer.play(true);
            return true;
        }
        return false;
    }

    public void rebindVideoPlayerTo(VideoPlayerView videoPlayerView, TransitionalReason transitionalReason) {
        if (videoPlayer != null) {
            VideoUtil.debug("VideoPlayerPresenter", "rebindVideoPlayerTo videoPlayerView=%s because of %s", videoPlayerView, transitionalReason);
            // Unbinds from the current view before binding to the new one, so the player is
            // attached to one view at a time.
            videoPlayer.unbindUI(false);
            videoPlayer.bindUI(videoPlayerView);
        }
    }

    public boolean onVideoCompleted(VideoListModel model) {
        // On the last video, the player is released and false is returned. Otherwise the model
        // advances to the next video and true is returned.
        final boolean hasNextVideo = !model.isLastVideo(); //there is a next video in the list
        if(hasNextVideo) {
            model.incrementVideo(); //go to next video in sequence
        } else {
            stopPlayingAndRelease(); //destroy player
        }
        return hasNextVideo;
    }

    private void stopPlayingAndRelease() {
        // The field is cleared before pausing and releasing, so getVideoPlayer and getPlayerStats
        // already return null while the old player is torn down.
        final ImaAudioAwarePlayer playerCopy = videoPlayer;
        videoPlayer = null;
        if (playerCopy != null) {
            playerCopy.pause(true);
            playerCopy.release();
            // The view the player last used, if any, has its layers reset after release.
            VideoPlayerView currentVideoPlayerView = playerCopy.getCurrentVideoPlayerView();
            if (currentVideoPlayerView != null) {
                currentVideoPlayerView.resetLayers();
            }
        }
    }

    public void onViewDetachedFromWindow(VideoCardRowHolder videoCardRowHolder) {
        // The row is marked not visible whether or not a player is set.
        if (videoCardRowHolder.isVisible()){
            videoCardRowHolder.setVisibility(false);
        }

        if (videoPlayer != null) {
            VideoUtil.debug("VideoPlayerPresenter", "onViewDetachedFromWindow");
            VideoMessage videoMessage = videoCardRowHolder.getBoundVideoMessage();
            // Only the row bound to the playing video matters. In PIP or fullscreen the player
            // keeps its UI when that row leaves the window.
            if (videoPlayer.getVideoId().equals(videoMessage.getId())) {
                if (!videoPlayer.isInPip() && !videoPlayer.isInFullScreen()) {
                    VideoUtil.debug("VideoPlayerPresenter", "  video not in pip or fullscreen. do unbind");
                    videoPlayer.unbindUI(false);
                }
            } else {
                VideoUtil.debug("VideoPlayerPresenter", "  no op since different videos %s %s", videoPlayer.getVideoId(), videoMessage.getId());
            }
        }
    }

    public void onViewAttachedToWindow(VideoCardRowHolder videoCardRowHolder, VideoPlayerView videoPlayerView, TransitionalReason transitionalReason) {
        if (videoPlayer != null) {
            VideoUtil.debug("VideoPlayerPresenter", "onViewAttachedtoWindow %s because of %s", videoCardRowHolder, transitionalReason);
            VideoMessage videoMessage = videoCardRowHolder.getBoundVideoMessage();
            if (videoPlayer.getVideoId().equals(videoMessage.getId())) {
                // Same video match and PIP/fullscreen check as on detach; here the player's UI is
                // moved from its current view to this row's view.
                if (!videoPlayer.isInPip() && !videoPlayer.isInFullScreen()) {
                    VideoUtil.debug("VideoPlayerPresenter", "  video not in pip. rebind to %s", videoPlayerView.getId());
                    videoPlayer.unbindUI(false);
                    videoPlayer.bindUI(videoPlayerView);
                }
            } else {
                VideoUtil.debug("VideoPlayerPresenter", "  no op since different videos %s %s", videoPlayer.getVideoId(), videoMessage.getId());
            }
        }
    }

}
