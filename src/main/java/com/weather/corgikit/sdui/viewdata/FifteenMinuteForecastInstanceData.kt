package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.util.datetime.DateISO8601
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Holds a sequential list of 15min forecast properties.
 */
@JsonClass(generateAdapter = true)
data class FifteenMinuteForecastInstanceData(
  val dayOfWeek: ImmutableList<String>? = persistentListOf(),
  val iconCode: ImmutableList<Int>? = persistentListOf(),
  val iconCodeExtend: ImmutableList<Int>? = persistentListOf(),
  val precipChance: ImmutableList<Int>? = persistentListOf(),
  val precipRate: ImmutableList<Double>? = persistentListOf(),
  val precipType: ImmutableList<String>? = persistentListOf(),
  val relativeHumidity: ImmutableList<Int>? = persistentListOf(),
  val snowRate: ImmutableList<Double>? = persistentListOf(),
  val temperature: ImmutableList<String>? = persistentListOf(),
  val temperatureFeelsLike: ImmutableList<Int>? =
    persistentListOf(),
  val validTimeLocal: ImmutableList<DateISO8601>? =
    persistentListOf(),
  val windDirection: ImmutableList<Int>? = persistentListOf(),
  val windDirectionCardinal: ImmutableList<String>? =
    persistentListOf(),
  val windSpeed: ImmutableList<Int>? = persistentListOf(),
  val wxPhraseLong: ImmutableList<String>? = persistentListOf(),
  val wxSeverity: ImmutableList<Int>? = persistentListOf(),
)
