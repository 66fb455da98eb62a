/*
 * Holds time stamps, nested precipitation rate and type lists, and three labels; every property
 * defaults to empty, so JSON may omit any of them.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class PrecipIntensityData(
    val validTimeLocal: List<DateISO8601> = emptyList(),
    val precipRate: List<List<Double>> = emptyList(), // inner List<Double>
    val precipType: List<List<String>> = emptyList(), // inner List<String>

    val lightLabel: String = "",
    val heavyLabel: String = "",
    val liveLabel: String = ""
)
