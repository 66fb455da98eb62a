/*
 * Holds astronomy readings (sun, moon and twilight times in local and UTC form, plus lunar phase
 * codes and descriptions) as one list per field, decoded from JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Moshi generates this adapter, and no field has a default or nullable type, so decoding throws
 * when any key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AstronomyInstanceData(
    val civilDawnTimeLocal: List<DateISO8601>,
    val civilDuskTimeLocal: List<DateISO8601>,
    val lunarPhaseCode: List<Int>,
    val lunarPhaseDescription: List<String>,
    val moonRiseIconCode: List<Int>,
    val moonSetIconCode: List<Int>,
    val moonriseTimeLocal: List<DateISO8601>,
    val moonsetTimeLocal: List<DateISO8601>,
    val moonriseTimeUTC: List<Long>,
    val moonsetTimeUTC: List<Long>,
    val nauticalDawnTimeLocal: List<DateISO8601>,
    val nauticalDawnTimeUTC: List<Long>,
    val nauticalDuskTimeLocal: List<DateISO8601>,
    val nauticalDuskTimeUTC: List<Long>,
    val sunriseTimeLocal: List<DateISO8601>,
    val sunriseTimeUTC: List<Long>,
    val sunsetTimeLocal: List<DateISO8601>,
    val sunsetTimeUTC: List<Long>,
    val zenithTimeLocal: List<DateISO8601>,
    val zenithTimeUTC: List<Long>
)
