/*
 * Publishes video analytics events to listeners and can be stopped.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.video.event.VideoAnalyticsEvent;

public interface VideoAnalyticsBus {
    public void stop();

    public void publish(VideoAnalyticsEvent licc);
}
