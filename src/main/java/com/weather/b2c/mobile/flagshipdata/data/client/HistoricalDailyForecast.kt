/*
 * Turns per-field columns of historical daily data into a list of per-day records, wrapped in a
 * DataState. The companion's from method checks the validTimeUtc column, then walks its indices,
 * reading entry i of every other column into one Day.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalDailyForecastViewData
import kotlinx.serialization.Serializable

@Serializable
public data class HistoricalDailyForecast(
  val days: List<Day>,
) : WeatherClientData {
  /**
   * Every field is nullable because any column other than validTimeUtc may be absent or shorter
   * than validTimeUtc.
   */
  @Serializable
  public data class Day(
    val dayOfWeek: String?,
    val iconCodeDay: Int?,
    val iconCodeExtendDay: Int?,
    val iconCodeExtendNight: Int?,
    val iconCodeNight: Int?,
    val precip24Hour: Double?,
    val rain24Hour: Double?,
    val snow24Hour: Double?,
    val temperatureMax: Int?,
    val temperatureMin: Int?,
    val uvIndex: Int?,
    val validTimeLocal: String?,
    val validTimeUtc: Long?,
    val wxPhraseLongDay: String?,
    val wxPhraseLongNight: String?,
  )

  public companion object {
    private fun missing(field: String): DataState.ValidationFailed =
      DataState.ValidationFailed(field, "required field is null")

    internal fun from(transport: HistoricalDailyForecastViewData): DataState<HistoricalDailyForecast> {
      // Only validTimeUtc is required; a null column ends conversion with ValidationFailed rather
      // than producing an empty forecast.
      val strongValidTimeUtc = transport.validTimeUtc
        ?: return missing("validTimeUtc")
      // The validTimeUtc column sets the day count: with 3 times and 2 temperatureMax values, day
      // three gets a null temperatureMax, and entries past the third in any column are dropped.
      val daysList = strongValidTimeUtc.indices.map { i ->
              Day(
                dayOfWeek = transport.dayOfWeek?.getOrNull(i),
                iconCodeDay = transport.iconCodeDay?.getOrNull(i),
                iconCodeExtendDay = transport.iconCodeExtendDay?.getOrNull(i),
                iconCodeExtendNight = transport.iconCodeExtendNight?.getOrNull(i),
                iconCodeNight = transport.iconCodeNight?.getOrNull(i),
                precip24Hour = transport.precip24Hour?.getOrNull(i),
                rain24Hour = transport.rain24Hour?.getOrNull(i),
                snow24Hour = transport.snow24Hour?.getOrNull(i),
                temperatureMax = transport.temperatureMax?.getOrNull(i),
                temperatureMin = transport.temperatureMin?.getOrNull(i),
                uvIndex = transport.uvIndex?.getOrNull(i),
                validTimeLocal = transport.validTimeLocal?.getOrNull(i),
                validTimeUtc = strongValidTimeUtc.getOrNull(i),
                wxPhraseLongDay = transport.wxPhraseLongDay?.getOrNull(i),
                wxPhraseLongNight = transport.wxPhraseLongNight?.getOrNull(i),
              )
            }
      // An empty validTimeUtc column still yields Available, with no days.
      return DataState.Available(HistoricalDailyForecast(days = daysList))
    }
  }
}
