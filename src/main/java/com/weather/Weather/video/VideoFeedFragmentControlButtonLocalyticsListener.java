/*
 * Reports picture-in-picture control taps to the video analytics bus, tagging each with the PiP
 * window's current position. Play and pause taps are reported only while the player is in PiP mode
 * and do nothing otherwise. A close tap always asks the mode transitioner to close the player
 * first. Only after that, and only if the model still says PiP, is the close action published.
 */
package com.weather.Weather.video;

import com.google.android.libraries.mediaframework.layeredvideo.ControlButtonListener;
import com.weather.Weather.video.feed.PipPositionProvider;
import com.weather.Weather.video.feed.PlayerModeTransitioner;
import com.weather.Weather.video.model.VideoModel;
import com.weather.commons.analytics.video.PipControlActionValue;
import com.weather.commons.analytics.video.VideoAnalyticsBus;
import com.weather.commons.analytics.video.event.PipActionEvent;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoFeedFragmentControlButtonLocalyticsListener implements ControlButtonListener {

    private final VideoModel videoModel;
    private final VideoAnalyticsBus analyticsBus;
    /**
     * Supplies the position sent with each action; it is read at publish time, so the event
     * carries the position at the moment of the tap.
     */
    private final PipPositionProvider videoViewWithList;
    private final PlayerModeTransitioner playerModeTransitioner;

    public VideoFeedFragmentControlButtonLocalyticsListener(final VideoModel videoModel, final VideoAnalyticsBus analyticsBus,
                                                            final PipPositionProvider videoViewWithList,
                                                            final PlayerModeTransitioner playerModeTransitioner) {
        this.videoModel = videoModel;
        this.analyticsBus = analyticsBus;
        this.videoViewWithList = videoViewWithList;
        this.playerModeTransitioner = playerModeTransitioner;
    }

    @Override
    public void onPauseClicked() {
        if (videoModel.getVideoPlayerModel().isPipMode()) {
            LogUtil.d("VideoFeedFragmentControlButtonLocalyticsListener", LoggingMetaTags.TWC_VIDEOS, "onPauseClicked: publishPipActionInCurrentCorner(PAUSE)");
            publishPipActionInCurrentCorner(PipControlActionValue.PAUSE);
        }
    }

    @Override
    public void onPlayClicked() {
        if (videoModel.getVideoPlayerModel().isPipMode()) {
            LogUtil.d("VideoFeedFragmentControlButtonLocalyticsListener", LoggingMetaTags.TWC_VIDEOS, "onPlayClicked: publishPipActionInCurrentCorner(PLAY)");
            publishPipActionInCurrentCorner(PipControlActionValue.PLAY);
        }
    }

    @Override
    public void onCloseButtonClicked() {
        playerModeTransitioner.onClickedClosePlayer();
        // The PiP check runs after the transitioner has handled the close, so if that transition
        // has already left PiP mode, no close event is published.
        if (videoModel.getVideoPlayerModel().isPipMode()) {
            LogUtil.d("VideoFeedFragmentControlButtonLocalyticsListener", LoggingMetaTags.TWC_VIDEOS, "onCloseClicked: publishPipActionInCurrentCorner(CLOSE)");
            publishPipActionInCurrentCorner(PipControlActionValue.CLOSE);
        }
    }

    /**
     * Shared by the three tap handlers; each call publishes one PipActionEvent.
     */
    private void publishPipActionInCurrentCorner(final PipControlActionValue pipAction) {
        analyticsBus.publish(new PipActionEvent(pipAction, videoViewWithList.getPosition()));
    }
}
