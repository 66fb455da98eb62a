/*
 * Carries yesterday's daily weather summary as a nested immutable data class; every field is
 * nullable and defaults to null, so a summary can be built from partial data and readers must
 * null-check each value.
 */
package com.weather.weatherkit.data.client

/**
 * Each measurement appears once per unit system, and the two values of a pair are set
 * independently, so either may be null without the other.
 */
class Timeline : WeatherClientData {

    /**
     * Daily weather summary for yesterday.
     */
    data class YesterdaySummary(
        val validTimeLocal: String? = null,
        val dayOfWeek: String? = null,

        // Temperature data
        val temperatureMaxFahrenheit: Double? = null,
        val temperatureMaxCelsius: Double? = null,
        val temperatureMinFahrenheit: Double? = null,
        val temperatureMinCelsius: Double? = null,

        // Weather conditions - icon codes
        val dayIconCode: Int? = null,
        val nightIconCode: Int? = null,
        val dayIconCodeExtend: Int? = null,
        val nightIconCodeExtend: Int? = null,

        // Precipitation data
        val precip24HourInches: Double? = null,
        val precip24HourMillimeters: Double? = null,

        // Rain/snow specific data
        val rain24HourInches: Double? = null,
        val rain24HourMillimeters: Double? = null,
        val snow24HourInches: Double? = null,
        val snow24HourCentimeters: Double? = null,

        // Weather phrases
        val dayWxPhraseLong: String? = null,
        val nightWxPhraseLong: String? = null
    )
}
