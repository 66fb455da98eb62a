package com.weather.Weather.analytics.video.event;

/**
 * VideoPausedWhileAdPlayingEvent carries no data; it is only passed along to subscribers.
 */
public class VideoPausedWhileAdPlayingEvent implements VideoAnalyticsEvent {

}
