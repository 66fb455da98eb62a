package com.weather.Weather.analytics;

/**
 * The app's Localytics events. Like the other Event enums of the app, each is reported by its
 * lowercase, space-separated name, not by its constant name.
 */
public enum LocalyticsEvent implements Event {
    AIR_QUALITY_SUMMARY("air quality summary"),
    ALERT_SETTINGS("alert settings"),
    CONTENT_FEED_SUMMARY("content feed summary"),
    FLOATING_NAV_SETTINGS("floating nav settings"),
    HOME_SCREEN_CHANGE_LOCATION("home screen change location"),
    LOCATION_ADDED("location added"),
    MAPS_SUMMARY("maps summary"),
    SHARE("share"),
    SNAPSHOT_SUMMARY("snapshot summary"),
    SNAPSHOT_VIDEO_SUMMARY("snapshot video summary"),
    VIDEO_PREROLL_AD_SKIPPED("video preroll ad skipped"),
    VIDEO_SUMMARY("video summary"),
    WATSON_MOMENTS_DETAIL_FLU("watson moments detail flu"),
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
