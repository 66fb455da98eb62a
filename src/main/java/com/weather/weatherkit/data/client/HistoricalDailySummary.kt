/*
 * Holds a list of daily historical summaries as one WeatherClientData result, with no metadata
 * field.
 */
package com.weather.weatherkit.data.client

import kotlin.time.Instant

public data class HistoricalDailySummary(
  val days: List<Day>,
) : WeatherClientData {
  /**
   * Only validTime is non-null, as a kotlin.time Instant; every other value is nullable and has no
   * default, so callers must pass null explicitly for missing readings.
   */
  public data class Day(
    val validTime: Instant,
    val validTimeLocal: String?,
    val dayOfWeek: String?,
    val temperatureMax: Int?,
    val temperatureMin: Int?,
    val precip24Hour: Double?,
    val rain24Hour: Double?,
    val snow24Hour: Double?,
    val uvIndex: Int?,
    val iconCodeDay: Int?,
    val iconCodeExtendDay: Int?,
    val iconCodeNight: Int?,
    val iconCodeExtendNight: Int?,
    val wxPhraseLongDay: String?,
    val wxPhraseLongNight: String?,
  )
}
