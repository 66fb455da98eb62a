/*
 * Lists the events that ApptentiveManager engages, each paired with the exact eventName string
 * passed to Apptentive.engage. The SDK receives the string exactly as written, with its casing,
 * spacing and punctuation, so editing one changes the event name it records even if the constant
 * keeps its name. Callers post a constant, and the manager's Otto handler reads eventName.
 */
package com.weather.commons.analytics.apptentive

/**
 * eventName is the only data each constant carries.
 */
enum class ApptentiveEvent private constructor(val eventName: String) {

    /**
     * This lower-case string differs in style from most of the others; changing its case sends a
     * different event name.
     */
    ABOUT_THIS_APP("about this app"),
    APP_LAUNCH_ALL_SOURCE("App Launch: All Sources"),
    APP_LAUNCH_NOTIFICATION("App Launch: Notification"),
    APP_LAUNCH_WIDGET("App Launch: Widget"),
    GRAPH_HOURLY_SCROLL("Graph: Hourly Scroll"),
    GRAPH_DAILY_SCROLL("Graph: Daily Scroll"),
    TAP_ON_INSIGHT("Tap on Insight"),
    /**
     * "50%" is just part of the name; nothing here measures scroll depth.
     */
    HOURLY_DETAILS_SCROLL_50("Hourly Details Scroll 50%"),
    DAILY_DETAILS_SCROLL_50("Daily Details Scroll 50%"),
    PLAYED_RADAR("Played Radar"),
    MAPS_SETTINGS_EXIT("Maps Settings Exit"),
    AUTOPLAY_VIDEO_COMPLETE("Autoplay Video Complete"),
    USER_INITIATED_VIDEO_COMPLETE("User-initiated Video Complete"),
    FEED_SCROLL_TO_TODAY_DETAILS("Feed Scroll to Today's Details"),
    FEED_SCROLL_TO_NEWS("Feed Scroll to News"),
    SNAPSHOT_FEATURE_OPEN("Snapshot Feature Open"),
    SNAPSHOT_VIDEO_VIEWED("Snapshot Video Viewed"),
    SNAPSHOT_EXIT("Snapshot Exit"),
    TRENDING_CONDITION_TAPPED("Trending Condition Tapped"),
    SEVERE_ALERT_DETAILS_VIEWED("Severe Alert Details Viewed"),
    ALLERGY_DETAILS_VIEWED("Allergy Details Viewed"),
    RUNNING_DETAILS_VIEWED("Running Details Viewed"),
    COLD_FLU_DETAILS_VIEWED("Cold & Flu Details Viewed"),
    AIR_QUALITY_DETAILS_VIEWED("Air Quality Details Viewed"),
    AD_FREE_PURCHASE_SUCCESS("Ad Free Purchase Success"),
    APP_SETTING_EXIT("App Setting Exit"),
    RADAR_DETAILS_PAGE("Radar Details Page"),
    LOCATION_SEARCH_COMPLETE("Location Search Complete"),
    ADDED_NEW_LOCATION("Added new location"),
    CHANGED_A_LOCATION("changed a location"),
    FEEDBACK("Feedback"),
    REPORT_ISSUE("Report Issue"),
    AD_CHOICES("Ad Choices"),
    REPORT_LOCATION_ISSUES("Report Location Issues"),
    INCORRECT_LOCATION_SUBMIT_COMPLETE("Incorrect Location Submit complete"),
    /**
     * The missing space in "IncorrectLocation" is part of the sent name.
     */
    INCORRECT_LOCATION_NAME_SUBMIT_COMPLETE("IncorrectLocation Name Submit complete"),
    MISSING_LOCATIONS_SUBMIT_COMPLETE("Missing Locations Submit complete"),
    TRIED_TO_BUY_AD_FREE_PURCHASE("Tried to buy ad free purchase button pressed"),
    AD_FREE_ERROR("Ad free error"),
    TRIED_TO_BUY_AD_FREE_PURCHASE_PROCESS_STARTED("Tried to buy ad free purchase process started"),
    MAIN_ACTIVITY_LAUNCHED("MainActivity Launched")

}
