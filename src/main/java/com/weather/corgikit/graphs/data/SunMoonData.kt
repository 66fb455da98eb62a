/*
 * Bundles sun and moon times as Long values alongside their display labels, every field defaulting
 * to zero or an empty string.
 */
package com.weather.corgikit.graphs.data

/**
 * Only moonPhaseCode is nullable; every other field is non-null.
 */
data class SunMoonData(
    val currentTime: Long = 0,
    val sunriseTimeLabel: String = "",
    val sunsetTimeLabel: String = "",
    val sunriseTime: Long = 0,
    val sunsetTime: Long = 0,
    val moonriseTimeLabel: String = "",
    val moonsetTimeLabel: String = "",
    val moonriseTime: Long = 0,
    val moonsetTime: Long = 0,
    val moonPhaseLabel: String = "",
    val moonPhaseCode: String? = "",
    val nextFullMoonTimeLabel: String = "",
    val nextNewMoonTimeLabel: String = "",
)
