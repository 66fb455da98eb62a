/*
 * Holds a golf forecast as seven JSON lists; each list defaults to empty when its key is absent,
 * and the JSON key dayInd fills dayIndex.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class GolfIndex12Hour(
    val fcstValid: List<Int>? = emptyList(),
    val fcstValidLocal: List<DateISO8601>? = emptyList(),
    @Json(name = "dayInd") val dayIndex: List<String>? = emptyList(),
    val num: List<Int>? = emptyList(),
    val daypartName: List<String>? = emptyList(),
    val golfCategory: List<String>? = emptyList(),
    val golfIndex: List<Int>? = emptyList()
)
