/*
 * Event that pairs the video on a content feed card with the card's depth. Both are final fields,
 * set at construction and read back through getters.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.video.VideoMessage;

/**
 * Raised when a content feed card becomes visible.
 */
public class ContentFeedCardVisibleEvent implements VideoAnalyticsEvent {
    private final VideoMessage video;
    private final int depth;

    public ContentFeedCardVisibleEvent(VideoMessage video, int depth) {
        this.video = video;
        this.depth = depth;
    }

    public VideoMessage getVideo() {
        return video;
    }

    public int getDepth() {
        return depth;
    }

}
