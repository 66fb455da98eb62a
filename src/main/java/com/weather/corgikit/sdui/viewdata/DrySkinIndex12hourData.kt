package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

/*
 * Represents the schema for the 12-hour dry skin index data, one entry per list index.
 */
@JsonClass(generateAdapter = true)
data class DrySkinIndex12hourData(
    val fcstValid: List<Int>? = emptyList(),
    val fcstValidLocal: List<DateISO8601>? = emptyList(),
    val dayInd: List<String>? = emptyList(),
    val num: List<Int>? = emptyList(),
    val daypartName: List<String>? = emptyList(),
    val drySkinIndex: List<Int>? = emptyList(),
    val drySkinCategory: List<String>? = emptyList()
)
