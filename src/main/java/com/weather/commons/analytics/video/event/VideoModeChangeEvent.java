/*
 * Event carrying the player mode the video changed to, stored in a final field at construction and
 * read back with getModeChangedTo.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.video.VideoPlayerMode;

/**
 * Reported when the video player changes mode.
 */
public class VideoModeChangeEvent implements VideoAnalyticsEvent {

    private final VideoPlayerMode modeChangedTo;

    public VideoModeChangeEvent(VideoPlayerMode changedTo) {
        modeChangedTo = changedTo;
    }

    public VideoPlayerMode getModeChangedTo() {
        return modeChangedTo;
    }

}
