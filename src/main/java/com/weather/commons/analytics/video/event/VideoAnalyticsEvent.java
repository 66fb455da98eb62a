package com.weather.commons.analytics.video.event;

/**
 * Supertype of events posted to the video analytics bus.
 */
public interface VideoAnalyticsEvent {

}
