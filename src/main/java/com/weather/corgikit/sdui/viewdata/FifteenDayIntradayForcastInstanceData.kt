/*
 * Moshi-serializable pairing of required metadata with a forecast list that defaults to empty.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FifteenDayIntradayForcastInstanceData(
  val metadata: FifteenDayIntradayForcastMetaData,
  val forecasts: List<ForecastData> = emptyList(),
)
