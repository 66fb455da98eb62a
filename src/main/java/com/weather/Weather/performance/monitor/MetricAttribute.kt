/*
 * Keys for metric attributes, each paired with the string it is reported under, for example
 * DURATION as "duration".
 */
package com.weather.Weather.performance.monitor

enum class MetricAttribute(val attributeName: String) {
    NAME("name"),
    SUBNAME("subname"),
    DURATION("duration"),
    START_FRESH_LAUNCH_TRACKING_INTENT("startFreshLaunchTrackingIntent"),
    LAUNCH_ACTIVITY_SEQUENCE( "launchActivitySequence" ),
    STOP_LAUNCH_METRICS_TRACKING_ACTIVITY( "stopLaunchMetricsTrackingActivity"),
    WAITING_FOR_USER("waitingForUser"),
}
