package com.weather.corgikit.sdui.rendernodes.activityhub

/**
 * Data for the weather card shown with each activity (temperature, precip, wind,
 * UV, and how impactful the weather is).
 */
data class ActivityWeatherCardData(
    val title: String,
    val scheduledTime: String,
    /** True when the activity repeats, false when it's a single event. */
    val repeating: Boolean,
    val temperatureLabel: String,
    val weatherIconCode: Int,
    val precipLabel: String,
    val windLabel: String,
    val uvLabel: String,
    val impactLevel: ImpactLevel,
    /** Test tag for the card. */
    val testTag: String = "activityWeatherCard",
)
