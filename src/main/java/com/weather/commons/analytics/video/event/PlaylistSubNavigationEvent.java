/*
 * Carries a playlist sub-navigation's id, title, feed depth, content type and PIP flag, plus the
 * inherited video index. Only getters are declared.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.analytics.video.FeedContentTypeValues;

public class PlaylistSubNavigationEvent extends IndexedVideoAnalyticsEvent {

    private String playlistId;
    private String playlistTitle;
    private int feedDepth;
    private FeedContentTypeValues contentType;
    private boolean pipMode;

    public String getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }

    /**
     * Adds one to the stored depth, so a stored 0 reports 1 and a stored 2 reports 3. getFeedDepth
     * returns the raw value.
     */
    public int getFeedDepthStartingAtOne() {
        return feedDepth + 1;
    }

    public int getFeedDepth() {
        return feedDepth;
    }

    public FeedContentTypeValues getContentType() {
        return contentType;
    }

    public boolean isPipMode() {
        return pipMode;
    }
}
