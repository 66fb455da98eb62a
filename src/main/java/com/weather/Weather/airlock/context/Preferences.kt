package com.weather.Weather.airlock.context

/**
 * The profile's settings: language tag, dark mode, time zone id, unit abbreviation and locale.
 */
data class Preferences(
    val language: String? = null,
    val darkMode: Boolean = false,
    val timezone: String? = null,
    val units: String? = null,
    val locale: String? = null,
)
