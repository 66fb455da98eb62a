/*
 * Otto event for moving into a playlist from a feed card. It carries the card index, playlist id
 * and title, content type and a zero-based feed depth.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.analytics.video.FeedContentTypeValues;

public class PlaylistSubNavigationEvent extends IndexedVideoAnalyticsEvent {

    private final String playlistId;
    private final String playlistTitle;
    private final int feedDepth; //starts at zero.
    private final FeedContentTypeValues contentType;

    /**
     * videoIndex and feedDepth are separate values: one is the card position and the other is the
     * depth in the feed.
     */
    public PlaylistSubNavigationEvent(int videoIndex, String playlistId, String playlistTitle, int feedDepth, FeedContentTypeValues contentType) {
        super(videoIndex);
        this.playlistId = playlistId;
        this.playlistTitle = playlistTitle;
        this.feedDepth = feedDepth;
        this.contentType = contentType;
    }

    public FeedContentTypeValues getContentType() {
        return contentType;
    }

    public int getFeedDepth() {
        return feedDepth;
    }

    /**
     * One-based depth read by ContentFeedSummaryRecorder.processSubNav; for example, feedDepth 0
     * returns 1.
     */
    public int getFeedDepthStartingAtOne() {
        return feedDepth + 1;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getPlaylistTitle() {
        return playlistTitle;
    }
}
