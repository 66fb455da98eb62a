/*
 * Immutable Otto event for a tapped feed card. It carries the card's zero-based index from
 * IndexedVideoAnalyticsEvent plus the content's type, id and title.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.analytics.video.FeedContentTypeValues;

public class ContentCardTappedEvent extends IndexedVideoAnalyticsEvent {

    private final String contentId;
    private final String contentTitle;
    private final FeedContentTypeValues type;

    /**
     * The argument order differs from the field order: type comes before id and title.
     */
    public ContentCardTappedEvent(int videoIndex, FeedContentTypeValues type, String contentId, String contentTitle) {
        super(videoIndex);
        this.type = type;
        this.contentId = contentId;
        this.contentTitle = contentTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public FeedContentTypeValues getType() {
        return type;
    }
}
