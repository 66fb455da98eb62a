/*
 * Holds a 12-hour pollen forecast as separate lists, one per field. Each list defaults to empty
 * when its key is omitted, but it can still be null when the JSON sets that key to null
 * explicitly.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601

@JsonClass(generateAdapter = true)
data class PollenForecast12hourData(
    val fcstValid: List<Int>? = emptyList(),
    val fcstValidLocal: List<DateISO8601?>? = emptyList(),
    val dayInd: List<String?>? = emptyList(),
    val num: List<Int>? = emptyList(),
    val daypartName: List<String?>? = emptyList(),
    val grassPollenIndex: List<Int?>? = emptyList(),
    val grassPollenCategory: List<String?>? = emptyList(),
    val treePollenIndex: List<Int?>? = emptyList(),
    val treePollenCategory: List<String?>? = emptyList(),
    val ragweedPollenIndex: List<Int?>? = emptyList(),
    val ragweedPollenCategory: List<String?>? = emptyList(),
)
