/*
 * Otto event that carries only the VideoMessage of the card concerned; ContentFeedSummaryRecorder
 * has no handler for it.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.video.VideoMessage;

public class ContentFeedCardInvisibleWhileVideoPlayingEvent implements VideoAnalyticsEvent {

    private final VideoMessage video;

    public ContentFeedCardInvisibleWhileVideoPlayingEvent(VideoMessage video) {
        this.video = video;
    }

    public VideoMessage getVideo() {
        return video;
    }
}
