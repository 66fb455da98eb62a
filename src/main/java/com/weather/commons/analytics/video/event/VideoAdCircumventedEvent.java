/*
 * Event describing a case where video ads were kept from playing. It holds the circumvention
 * method, whether the ad was skippable and the affected video. All three are final fields, set
 * once by the constructor and read through getters. The method and the video are stored as passed,
 * with no null checks.
 */
package com.weather.commons.analytics.video.event;

import com.weather.Weather.analytics.video.VideoAdCircumventMethodAttributeValue;
import com.weather.Weather.video.VideoMessage;

/**
 * Raised when advertisements are prevented from being played.
 */
public class VideoAdCircumventedEvent implements VideoAnalyticsEvent {
    private final VideoAdCircumventMethodAttributeValue method;
    private final boolean skippable;
    private final VideoMessage video;

    public VideoAdCircumventedEvent(VideoAdCircumventMethodAttributeValue method,
                                    boolean skippable,
                                    VideoMessage video) {
        this.method = method;
        this.skippable = skippable;
        this.video = video;
    }

    public VideoAdCircumventMethodAttributeValue getMethod() {
        return method;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public VideoMessage getVideo() {
        return video;
    }

}
