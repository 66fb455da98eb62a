/*
 * Holds six nullable lists of district and flu outbreak values, each defaulting to an empty list
 * when not given.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Marked for Moshi so that JSON is mapped to these fields by name.
 */
@JsonClass(generateAdapter = true)
data class HistoricalFluForecastInstanceData(
    val adminDistrict: List<String>? = listOf(),
    val adminDistrictCode: List<String>? = listOf(),
    val fluOutbreakColor: List<String>? = listOf(),
    val fluOutbreakDescription: List<String>? = listOf(),
    val fluOutbreakNumericDescription: List<Int>? = listOf(),
    val reportTimeLocal: List<DateISO8601>? = listOf(),
)
