/*
 * Holds nine lists of UV forecast values read from JSON by UvIndexHourJsonAdapter; every property
 * defaults to an empty list, so a missing key yields an empty list rather than an error.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class UvIndexHour(
    val dayInd: List<String> = listOf(),
    val uvDesc: List<String> = listOf(),
    val num: List<Int> = listOf(),
    val fcstValidLocal: ImmutableList<DateISO8601> = persistentListOf(),
    val dow: List<String> = listOf(),
    val uvIndexRaw: List<Double> = listOf(),
    val fcstValid: List<Int> = listOf(),
    val uvIndex: ImmutableList<Int> = persistentListOf(),
    val uvWarning: ImmutableList<Int> = persistentListOf()
)
