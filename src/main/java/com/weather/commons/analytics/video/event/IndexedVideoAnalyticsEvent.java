package com.weather.commons.analytics.video.event;

/**
 * Video analytics event that carries the index of a video.
 */
public class IndexedVideoAnalyticsEvent implements VideoAnalyticsEvent {
    /**
     * Base for events that report a video index. Subclasses inherit getVideoIndex().
     */
    private int videoIndex;

    public int getVideoIndex() {
        return videoIndex;
    }
}
