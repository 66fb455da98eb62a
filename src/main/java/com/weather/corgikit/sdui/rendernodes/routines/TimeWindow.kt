package com.weather.corgikit.sdui.rendernodes.routines

/**
 * One time window of the weather window card: its label and time range, the rain, wind and
 * humidity conditions, a quality rating with its label, and a description.
 */
data class TimeWindow(
    val label: String,
    val timeRange: String,
    val rainCondition: String,
    val windCondition: String,
    val humidityCondition: String,
    val quality: WindowQuality,
    val qualityLabel: String,
    val description: String,
)
