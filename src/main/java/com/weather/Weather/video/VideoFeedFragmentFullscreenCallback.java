/*
 * Publishes an expand action to the analytics bus when the player goes to fullscreen straight from
 * picture-in-picture. Only the before-fullscreen hook does anything; returning from fullscreen is
 * ignored.
 */
package com.weather.Weather.video;

import com.google.android.libraries.mediaframework.layeredvideo.FullscreenCallback;
import com.weather.Weather.video.feed.VideoViewWithList;
import com.weather.Weather.video.model.VideoModel;
import com.weather.commons.analytics.video.PipControlActionValue;
import com.weather.commons.analytics.video.VideoAnalyticsBus;
import com.weather.commons.analytics.video.event.PipActionEvent;
import com.weather.commons.video.VideoPlayerMode;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class VideoFeedFragmentFullscreenCallback implements FullscreenCallback {

    private final VideoModel videoModel;
    private final VideoViewWithList videoListView;
    private final VideoAnalyticsBus videoAnalyticsBus;

    public VideoFeedFragmentFullscreenCallback(final VideoModel videoModel, final VideoViewWithList videoListView,
                                               final VideoAnalyticsBus videoAnalyticsBus) {
        this.videoModel = videoModel;
        this.videoListView = videoListView;
        this.videoAnalyticsBus = videoAnalyticsBus;
    }

    @Override
    public void onBeforeGoToFullscreen() {
        // Relies on the model already holding both the previous and the new mode when this hook
        // runs. Only a change from PiP to landscape fullscreen counts, so entering fullscreen from
        // another mode, or entering another fullscreen mode, publishes nothing.
        if (videoModel.getPreviousVideoPlayerMode() == VideoPlayerMode.PIP &&
                videoModel.getVideoPlayerMode() == VideoPlayerMode.FULLSCREEN_LANDSCAPE) {
            LogUtil.d("VideoFeedFragmentFullscreenCallback", LoggingMetaTags.TWC_VIDEOS, "was in pip mode then full screen landscape");
            videoAnalyticsBus.publish(new PipActionEvent(PipControlActionValue.EXPAND, videoListView.getPosition()));
        }
    }

    /**
     * Left empty: leaving fullscreen produces no analytics.
     */
    @Override
    public void onReturnFromFullscreen() {
    }
}
