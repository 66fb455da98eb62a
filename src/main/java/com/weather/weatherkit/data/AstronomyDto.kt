/*
 * Holds sun, moon and twilight times decoded by kotlinx.serialization as separate lists, one list
 * per measure. Most times appear twice, as a local-time String list and a UTC Long list. Nothing
 * in the class keeps the lists the same length or lines their positions up.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty list, so input that omits a key still decodes and yields an
 * empty list for it. Elements are nullable in every list but dayOfWeek, so a JSON null inside
 * those arrays decodes, while a null inside dayOfWeek fails decoding.
 */
@Serializable
data class AstronomyDto(
    val astronomicalDawnTimeLocal: List<String?> = emptyList(),
    val astronomicalDawnTimeUTC: List<Long?> = emptyList(),
    val astronomicalDuskTimeLocal: List<String?> = emptyList(),
    val astronomicalDuskTimeUTC: List<Long?> = emptyList(),
    val civilDawnTimeLocal: List<String?> = emptyList(),
    val civilDawnTimeUTC: List<Long?> = emptyList(),
    val civilDuskTimeLocal: List<String?> = emptyList(),
    val civilDuskTimeUTC: List<Long?> = emptyList(),
    val dayOfWeek: List<String> = emptyList(),
    val lunarAge: List<Double?> = emptyList(),
    val lunarPhaseCode: List<Int?> = emptyList(),
    val lunarPhaseDescription: List<String?> = emptyList(),
    val moonIllumination: List<Double?> = emptyList(),
    val moonRiseIconCode: List<Int?> = emptyList(),
    val moonSetIconCode: List<Int?> = emptyList(),
    val moonriseTimeLocal: List<String?> = emptyList(),
    val moonsetTimeLocal: List<String?> = emptyList(),
    val moonriseTimeUTC: List<Long?> = emptyList(),
    val moonsetTimeUTC: List<Long?> = emptyList(),
    val nauticalDawnTimeLocal: List<String?> = emptyList(),
    val nauticalDawnTimeUTC: List<Long?> = emptyList(),
    val nauticalDuskTimeLocal: List<String?> = emptyList(),
    val nauticalDuskTimeUTC: List<Long?> = emptyList(),
    val sunriseTimeLocal: List<String?> = emptyList(),
    val sunriseTimeUTC: List<Long?> = emptyList(),
    val sunsetTimeLocal: List<String?> = emptyList(),
    val sunsetTimeUTC: List<Long?> = emptyList(),
    val zenithTimeLocal: List<String?> = emptyList(),
    val zenithTimeUTC: List<Long?> = emptyList()
)
