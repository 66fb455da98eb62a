/*
 * Turns screen and lifecycle events into commands on one shared ImaAudioAwarePlayer, set through
 * setPlayer, and does nothing for most events while no player is held. Dialogs and news navigation
 * pause with a non-permanent flag, and a dismissed dialog resumes only a transiently paused
 * player. Leaving the screen kills the ad, pauses permanently and restores full volume. Scrolling,
 * dragging and card moves only hide the playback controls. Card attach and detach rebind or unbind
 * the player's UI only when the card shows the player's current video and the player is neither in
 * picture-in-picture nor fullscreen. Finishing the last video releases the player and clears it.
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
import com.weather.commons.analytics.LocalyticsVideoAttributeValues;
import com.weather.commons.video.VideoMessage;
import com.weather.commons.video.VideoUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * contains common mechanisms to take action upon the video player
 * all action is guarded by videoPlayer != null
 */
public class DefaultVideoPlayerPresenter {

    /**
     * The shared player that every command acts on; it is null when none has been set or after the
     * last video completed, and each method guarded by a null check then does nothing.
     */
    private ImaAudioAwarePlayer videoPlayer;

    public ImaAudioAwarePlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setPlayer(ImaAudioAwarePlayer player) {
        videoPlayer = player;
    }

    /**
     * Ducks playback to a quarter of full volume; videoGoesOffScreen sets it back to 1.0.
     */
    public void reduceVolumeToFadeVolume() {
        if (videoPlayer != null) {
            videoPlayer.setVolume(0.25F);
        }
    }

    public void userDismissedPip() {
        videoGoesOffScreen();
    }

    public void userSwipeVideoTabOffScreen() {
        videoGoesOffScreen();
    }

    /**
     * Only a playing player is paused, with false passed as the isPermanent flag of pause.
     */
    public void userPresentedWithModelDialog() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause(false);
        }
    }

    /**
     * Resumes only if the player reports a transient pause, so a permanently paused video stays
     * paused after the dialog closes.
     */
    public void userDismissedDialog() {
        if (videoPlayer != null && videoPlayer.isPausedTransiently()) {
            videoPlayer.play(true);
        }
    }

    public void userJumpToNewNewsFragment() {
        if (videoPlayer != null) {
            videoPlayer.pause(false);
        }
    }

    /**
     * Shared by PiP dismissal and swiping the video tab away: the running ad is killed with an
     * off-screen reason and playback is paused permanently. Volume returns to full in case
     * reduceVolumeToFadeVolume lowered it to 0.25.
     */
    private void videoGoesOffScreen() {
        if (videoPlayer != null) {
            videoPlayer.killIma(LocalyticsVideoAttributeValues.AD_KILL_REASON_VIDEO_GOES_OFF_SCREEN);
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

    private void hidePlaybackControls(final String reason) {
        if (videoPlayer != null) {
            LogUtil.v("DefaultVideoPlayerPresenter", LoggingMetaTags.TWC_VIDEOS, "hidePlaybackControls: %s", reason);
            videoPlayer.setPlaybackControlsVisible(false);
        }
    }

    public void setOrientation(final boolean isLandscape) {
        if (videoPlayer != null) {
            videoPlayer.setFullscreen(isLandscape);
        }
    }

    /**
     * Returns null when no player is held, so callers must check before reading stats.
     */
    public PlayerStats getPlayerStats() {
        return (videoPlayer == null) ? null : new PlayerStats(videoPlayer);
    }

    /**
     * Re-pauses with the player's own permanence, so a permanent pause stays permanent and any
     * other state becomes a non-permanent pause. The pause is then reported with stats taken after
     * pausing.
     */
    public void onPause(final VideoAnalyticsReporter videoAnalyticsReporter, final boolean landscape, final LocalyticsTags.ScreenName screenName) {
        if (videoPlayer != null) {
            videoPlayer.pause(videoPlayer.isPausedPermanently());
            videoAnalyticsReporter.trackOnPause(
                new PlayerStats(videoPlayer), 
                landscape, 
                screenName
            );
        }
    }

    public void pause(final boolean isPermanent) {
        if (videoPlayer != null) {
            videoPlayer.pause(isPermanent);
        }
    }
    
    /**
     * The returned flag tells the caller whether a player existed to restart, e.g. false right
     * after the last video released it.
     */
    public boolean onResume() {
        boolean playerExists = false;
        if (videoPlayer != null) {
            playerExists = true;
            videoPlayer.play(true);
        }
        return playerExists;
    }
    
    /**
     * The old UI is unbound before the new view is bound.
     */
    public void rebindVideoPlayerTo(final VideoPlayerView videoPlayerView, final TransitionalReason transitionalReason) {
        if (videoPlayer != null) {
            VideoUtil.debug(
                "DefaultVideoPlayerPresenter",  
                "rebindVideoPlayerTo videoPlayerView=%s because of %s", videoPlayerView, transitionalReason            
            );
            videoPlayer.unbindUI(false);
            videoPlayer.bindUI(videoPlayerView);
        }
    }

    /**
     * @param videoList the list of videos being played
     * @return true if another video follows and should be played, false if the player was released
     */
    public boolean onVideoCompleted(final VideoListModel videoList) {
        // Example: with three videos and the second playing, isLastVideo is false, so the list
        // moves to the third and true is returned. When the third completes, the player is
        // released and false is returned.
        boolean playNextVideo = !videoList.isLastVideo();
        if (playNextVideo) {
            videoList.incrementVideo();
        }
        else {
            // last video completed, release the player
            stopPlayingAndRelease();
        }
        return playNextVideo;
    }

    /**
     * The field is cleared before the old player is paused and released, so every later presenter
     * call sees no player. The local copy keeps the instance for cleanup, and the view it last
     * rendered into has its layers reset.
     */
    private void stopPlayingAndRelease() {
        final ImaAudioAwarePlayer player = videoPlayer;
        videoPlayer = null;
        if (player != null) {
            player.pause(true);
            player.release();
            final VideoPlayerView currentVideoPlayerView = player.getCurrentVideoPlayerView();
            if (currentVideoPlayerView != null) {
                currentVideoPlayerView.resetLayers();
            }
        }
    }
    
    public void onViewDetachedFromWindow(final VideoCardRowHolder videoCardRowHolder) {
        // The holder is marked invisible even when no player is held.
        if (videoCardRowHolder.isVisible()){    
            videoCardRowHolder.setVisibility(false);
        }
        if (videoPlayer != null) {
            VideoUtil.debug("DefaultVideoPlayerPresenter", "onViewDetachedFromWindow");
            final VideoMessage videoMessage = videoCardRowHolder.getBoundVideoMessage();
            // Only the card showing the player's current video matters; a player in PiP or
            // fullscreen keeps its bound UI when the card leaves the window.
            if (videoPlayer.getVideoId().equals(videoMessage.getUuid())){
                if (!videoPlayer.isInPip() && !videoPlayer.isInFullScreen()){
                    VideoUtil.debug("DefaultVideoPlayerPresenter", "  video not in pip or fullscreen. do unbind");
                    videoPlayer.unbindUI(false);
                }
            }
            else {
                VideoUtil.debug(
                    "DefaultVideoPlayerPresenter",      
                    "  no op since different videos %s %s", videoPlayer.getVideoId(), videoMessage.getUuid()
                );
            }
        }
    }

    public void onViewAttachedToWindow(
        final VideoCardRowHolder videoCardRowHolder,
        final VideoPlayerView videoPlayerView,
        final TransitionalReason reason
    ) {
        if (videoPlayer != null) {
            VideoUtil.debug("DefaultVideoPlayerPresenter", "onViewAttachedtoWindow %s because of %s", videoCardRowHolder, reason);
            
            final VideoMessage videoMessage = videoCardRowHolder.getBoundVideoMessage();
            // Uses the same match as on detach: the card must show the player's current video and
            // the player must be neither in PiP nor fullscreen. The player then moves from
            // whatever view it had to the card's view.
            if (videoPlayer.getVideoId().equals(videoMessage.getUuid())){
                if (!videoPlayer.isInPip() && !videoPlayer.isInFullScreen()){
                    VideoUtil.debug("DefaultVideoPlayerPresenter",      "  video not in pip. rebind to %s", videoPlayerView.getId()); 
                    videoPlayer.unbindUI(false);
                    videoPlayer.bindUI(videoPlayerView);
                }
            }
            else {
                VideoUtil.debug("DefaultVideoPlayerPresenter", "  no op since different videos %s %s", videoPlayer.getVideoId(), videoMessage.getUuid());
            }
        }

    }
}
