/*
 * Shared ContentFeedEvent instances, one for each summary attribute that producers post. Each
 * holds a fixed attribute and no other state, so the same instance can be posted again and again.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.analytics.video.ContentFeedSummaryAttribute;

public class ContentFeedEvents {

    public static final ContentFeedEvent CONTENT_FEED_VIEWED = new ContentFeedEvent(ContentFeedSummaryAttribute.CONTENT_FEED_VIEWED);
    public static final ContentFeedEvent VIDEO_FEED_EVENT = new ContentFeedEvent(ContentFeedSummaryAttribute.VIDEO_FEED_EVENT);
    public static final ContentFeedEvent WINTER_STORM_CENTRAL = new ContentFeedEvent(ContentFeedSummaryAttribute.WINTER_STORM_CENTRAL);
    /**
     * SHARED carries SHARE_ATTEMPT, and the recorder adds one for every post.
     */
    public static final ContentFeedEvent SHARED = new ContentFeedEvent(ContentFeedSummaryAttribute.SHARE_ATTEMPT);
    public static final ContentFeedEvent VIEWED_FULL_SCREEN = new ContentFeedEvent(ContentFeedSummaryAttribute.VIEWED_FULL_SCREEN);
    public static final ContentFeedEvent ORIENTATION_CHANGED = new ContentFeedEvent(ContentFeedSummaryAttribute.ORIENTATION_CHANGE);

    private ContentFeedEvents() {
    }
}
