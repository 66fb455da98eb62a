package com.weather.Weather.analytics;

/**
 * The app's Localytics events. Like the other Event enums of the app, each is reported by its
 * lowercase, space-separated name, not by its constant name.
 */
public enum LocalyticsEvent implements Event {
    CONTENT_FEED_SUMMARY("content feed summary"),
    SNAPSHOT_SUMMARY("snapshot summary"),
    SNAPSHOT_VIDEO_SUMMARY("snapshot video summary"),
    VIDEO_PREROLL_AD_SKIPPED("video preroll ad skipped"),
    WELCOME_CARD_DISMISSED("welcome card dismissed");

    private final String eventName;

    LocalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getName() {
        return eventName;
    }
}
