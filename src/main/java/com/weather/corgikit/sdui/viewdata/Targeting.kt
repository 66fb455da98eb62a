/*
 * Holds two nullable strings, adconfigid and adzone, read by TargetingJsonAdapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Targeting(
  val adconfigid: String?,
  val adzone: String?
)
