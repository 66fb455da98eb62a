/*
 * Otto event naming one summary attribute; ContentFeedSummaryRecorder switches on it to update a
 * counter, flag, stopwatch or feed type.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.analytics.video.ContentFeedSummaryAttribute;

public class ContentFeedEvent implements VideoAnalyticsEvent {

    private ContentFeedSummaryAttribute attribute;

    public ContentFeedEvent() {
    }

    public ContentFeedEvent(ContentFeedSummaryAttribute attribute) {
        this.attribute = attribute;
    }

    public ContentFeedSummaryAttribute getAttribute() {
        return attribute;
    }
}
