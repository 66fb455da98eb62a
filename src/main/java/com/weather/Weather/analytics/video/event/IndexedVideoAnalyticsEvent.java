/*
 * Base event carrying a zero-based card index, which FeedAnalyticsUtil reports as a one-based card
 * position.
 */
package com.weather.Weather.analytics.video.event;

public class IndexedVideoAnalyticsEvent implements VideoAnalyticsEvent{

    private final int videoIndex;

    public IndexedVideoAnalyticsEvent(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }
}
