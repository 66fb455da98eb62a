/*
 * Wraps one required dataSource object for precip chart JSON.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecipChartInstanceData(
  @Json(name = "dataSource")
  val dataSource: PrecipChartDataSource
)
