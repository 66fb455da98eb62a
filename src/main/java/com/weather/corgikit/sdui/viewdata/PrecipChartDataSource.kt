/*
 * Wraps one required precipIntensity object read from JSON through Moshi.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecipChartDataSource(
  @Json(name = "precipIntensity")
  val precipIntensity: PrecipIntensityData
)
