/*
 * Carries per-day sun and moon event data as one WeatherClientData value. Each day pairs event
 * instants with optional local-time text, and adds moon phase and illumination figures.
 */
package com.weather.weatherkit.data.client

import kotlin.time.Instant

/**
 * The days list is stored as given, with no ordering or deduplication.
 */
data class Astronomy(
    val days: List<Day>
): WeatherClientData {
    /**
     * Every event field may be null. Each local-time string defaults to null, so callers can omit
     * it. Astronomical dawn and dusk carry only instants.
     */
    data class Day(
        val dayOfWeek: String,
        val sunriseTime: Instant?,
        val sunriseTimeLocal: String? = null,
        val sunsetTime: Instant?,
        val sunsetTimeLocal: String? = null,
        val civilDawnTime: Instant?,
        val civilDawnTimeLocal: String? = null,
        val civilDuskTime: Instant?,
        val civilDuskTimeLocal: String? = null,
        val nauticalDawnTime: Instant?,
        val nauticalDawnTimeLocal: String? = null,
        val nauticalDuskTime: Instant?,
        val nauticalDuskTimeLocal: String? = null,
        val astronomicalDawnTime: Instant?,
        val astronomicalDuskTime: Instant?,
        val zenithTime: Instant?,
        val zenithTimeLocal: String? = null,
        val moonriseTime: Instant?,
        val moonriseTimeLocal: String? = null,
        val moonsetTime: Instant?,
        val moonsetTimeLocal: String? = null,
        val moonriseIconCode: Int?,
        val moonsetIconCode: Int?,
        val lunarAge: Double?,
        val lunarPhaseCode: Int?,
        val lunarPhaseDescription: String?,
        val moonIllumination: Double?
    )
}
