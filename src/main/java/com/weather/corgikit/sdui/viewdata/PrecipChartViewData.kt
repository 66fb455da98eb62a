/*
 * Pairs a ViewData key with its parsed precip chart response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrecipChartViewData(
  override val key: String,
  val response: PrecipChartInstanceData,
) : ViewData
