package com.weather.commons.analytics.video.event;

/**
 * Event reported when a user pauses a video when an ad is showing.
 */
public class VideoPausedWhileAdPlayingEvent implements VideoAnalyticsEvent {
}
