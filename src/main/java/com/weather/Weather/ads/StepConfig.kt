package com.weather.Weather.ads

/**
 * One step's texts read from an Airlock feature: its icon, title, subtitle and body, all required.
 */
data class StepConfig(
    val icon: String,
    val title: String,
    val subtitle: String,
    val body: String
)
