/*
 * Names the attributes of the content feed summary event. ContentFeedSummaryRecorder fills them
 * in, and a ContentFeedEvent carries one of these constants to say which value to change.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.Attribute;

public enum ContentFeedSummaryAttribute implements Attribute {

    CONTENT_FEED_TYPE(            "content feed"),
    CONTENT_FEED_VIEWED(          "content feed viewed"),
    SHARE_ATTEMPT(                "share attempts"),
    CARDS_VIEWED(                 "cards viewed"),
    VIDEOS_VIEWED(                "videos viewed"),
    VIEWED_FULL_SCREEN(           "viewed full screen"),
    ORIENTATION_CHANGE(           "orientation change"),
    DMA(                          "dma"),
    ORIENTATION(                  "last orientation"),
    PREVIOUS_SCREEN(              "previous screen"),
    /**
     * Key for the minute stopwatch that the recorder starts in a paused state when it is built.
     */
    CONTENT_TIME_SPENT(           "time spent bucketed"),
    WINTER_STORM_CENTRAL(         "winter storm central"),
    /**
     * The recorder stores nothing under this name; receiving it only sets the feed type to video.
     */
    VIDEO_FEED_EVENT(             "video feed event");

    private final String attribute;

    ContentFeedSummaryAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String getAttributeName() {
        return attribute;
    }
}
