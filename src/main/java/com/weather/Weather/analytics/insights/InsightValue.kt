package com.weather.Weather.analytics.insights

/**
 * Where the user left the home screen for, as the insight summary records it.
 */
enum class InsightValue(val value: String) {
    DAILY_CHART("daily chart"),
    HOURLY_CHART("hourly chart"),
    TODAY_CHART("today chart")
}
