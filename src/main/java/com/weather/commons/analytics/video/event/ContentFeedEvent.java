package com.weather.commons.analytics.video.event;

import com.weather.commons.analytics.video.ContentFeedSummaryAttribute;

/**
 * Reports when some of the content feed summary events happen.
 */
public class ContentFeedEvent implements VideoAnalyticsEvent {

    private ContentFeedSummaryAttribute attribute;

    /**
     * This leaves attribute null, so getAttribute() returns null for events built this way.
     */
    public ContentFeedEvent() {
    }

    public ContentFeedEvent(ContentFeedSummaryAttribute attribute) {
        this.attribute = attribute;
    }

    public ContentFeedSummaryAttribute getAttribute() {
        return attribute;
    }
}
