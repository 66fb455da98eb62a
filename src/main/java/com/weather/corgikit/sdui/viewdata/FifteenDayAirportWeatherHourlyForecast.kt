/*
 * Holds an airport's hourly forecast as lists, read through Moshi's generated adapter. A field
 * absent from the JSON takes its default, an empty persistent list or Supplement(), while an
 * explicit null stays null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class FifteenDayAirportWeatherHourlyForecast(
    val icaoCode: String?,
    val validTimeUtc: ImmutableList<Long>? = persistentListOf(),
    val validTimeLocal: ImmutableList<DateISO8601>? = persistentListOf(),
    val indexValue: ImmutableList<Int>? = persistentListOf(),
    val indexCategory: ImmutableList<String>? = persistentListOf(),
    val supplement: Supplement? = Supplement()
)
