package com.weather.commons.analytics.video.event;

import com.weather.commons.video.VideoMessage;

/**
 * Raised when a content feed card becomes invisible while its video is playing.
 */
public class ContentFeedCardInvisibleWhileVideoPlayingEvent implements VideoAnalyticsEvent {
    private final VideoMessage video;

    /**
     * The video is stored without a null check, so getVideo() may return null.
     */
    public ContentFeedCardInvisibleWhileVideoPlayingEvent(VideoMessage video) {
        this.video = video;
    }

    public VideoMessage getVideo() {
        return video;
    }

}
