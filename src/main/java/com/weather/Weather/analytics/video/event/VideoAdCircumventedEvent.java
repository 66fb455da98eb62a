/*
 * Holds, in final fields, one pre-roll ad circumvention: how it happened, whether the ad was
 * skippable, and the video involved. VideoAdCircumventedInterpreter reads the method and flag to
 * build its tag. It also compares the video's uuid with the one from a preceding card-invisible
 * event.
 */
package com.weather.Weather.analytics.video.event;

import com.weather.Weather.analytics.video.VideoAdCircumventMethodAttributeValue;
import com.weather.Weather.video.VideoMessage;

public class VideoAdCircumventedEvent implements VideoAnalyticsEvent {

    private final VideoAdCircumventMethodAttributeValue method;
    private final boolean skippable;
    private final VideoMessage video;

    public VideoAdCircumventedEvent(VideoAdCircumventMethodAttributeValue method,
            boolean skippable, VideoMessage video) {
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
