/*
 * Holds the 12-hour breathing-index forecast as nullable lists, one per JSON key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/**
 * Each list defaults to empty when its key is absent, but stays null when the JSON gives an
 * explicit null.
 */
@JsonClass(generateAdapter = true)
data class BreathingIndex12hourData(
    val fcstValid: List<Int>? = emptyList(),
    val fcstValidLocal: List<DateISO8601>? = emptyList(),
    val dayInd: List<String>? = emptyList(),
    val num: List<Int>? = emptyList(),
    val daypartName: List<String>? = emptyList(),
    val breathingIndex: List<Int>? = emptyList(),
    val breathingCategory: List<String>? = emptyList(),
)
