/*
 * Carries the type, id, title and PIP state of a tapped content card, plus the video index
 * inherited from IndexedVideoAnalyticsEvent. It declares only getters and no constructor that sets
 * these fields.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.analytics.video.FeedContentTypeValues;

/**
 * Raised when a content card is tapped
 */
public class ContentCardTappedEvent extends IndexedVideoAnalyticsEvent {
    private FeedContentTypeValues type;
    private String contentId;
    private String contentTitle;
    private boolean pipMode;

    public FeedContentTypeValues getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public boolean isPipMode() {
        return pipMode;
    }

}
