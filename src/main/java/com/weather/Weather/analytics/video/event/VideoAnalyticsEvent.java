package com.weather.Weather.analytics.video.event;

/**
 * Marker interface for use with otto.
 * All subclasses should be immutable.
 */
public interface VideoAnalyticsEvent {
}
