/*
 * Otto event for a feed card coming into view. ContentFeedSummaryRecorder joins the video uuid and
 * depth into a key to count unique cards viewed.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.video.VideoMessage;

public class ContentFeedCardVisibleEvent implements VideoAnalyticsEvent {

    private final VideoMessage video;
    private final int depth; //starting at zero

    public ContentFeedCardVisibleEvent(VideoMessage video, int depth) {
        this.video = video;
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public VideoMessage getVideo() {
        return video;
    }
}
