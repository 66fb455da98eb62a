/*
 * Carries astronomy values (lunar age and phase, moon and sun rise and set times, dawn, dusk and
 * zenith times) as a serializable WeatherData value. Every field is a nullable list of nullable
 * entries, with local times kept as strings and UTC times as Long.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when a key is missing, and callers must
 * handle both a null list and null entries inside it.
 */
@Serializable
data class AstronomyViewData(
    val lunarAge: List<Double?>? = null,
    val lunarPhaseDescription: List<String?>? = null,
    val lunarPhaseCode: List<Int?>? = null,
    val moonRiseIconCode: List<Int?>? = null,
    val moonSetIconCode: List<Int?>? = null,
    val moonriseTimeLocal: List<String?>? = null,
    val moonsetTimeLocal: List<String?>? = null,
    val moonriseTimeUTC: List<Long?>? = null,
    val moonsetTimeUTC: List<Long?>? = null,
    val nauticalDawnTimeLocal: List<String?>? = null,
    val nauticalDawnTimeUTC: List<Long?>? = null,
    val nauticalDuskTimeLocal: List<String?>? = null,
    val nauticalDuskTimeUTC: List<Long?>? = null,
    val sunriseTimeLocal: List<String?>? = null,
    val sunriseTimeUTC: List<Long?>? = null,
    val sunsetTimeLocal: List<String?>? = null,
    val sunsetTimeUTC: List<Long?>? = null,
    val zenithTimeLocal: List<String?>? = null,
    val zenithTimeUTC: List<Long?>? = null,
    val civilDawnTimeLocal: List<String?>? = null,
    val civilDawnTimeUTC: List<Long?>? = null,
    val civilDuskTimeLocal: List<String?>? = null,
    val civilDuskTimeUTC: List<Long?>? = null,
) : WeatherData
