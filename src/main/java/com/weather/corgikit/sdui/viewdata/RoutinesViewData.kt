/*
 * Pairs a key with a routines response and an optional error, null by default.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoutinesViewData(
  override val key: String,
  val response: RoutinesEndpointResponse?,
  val error: RoutinesViewDataError? = null
) : ViewData
