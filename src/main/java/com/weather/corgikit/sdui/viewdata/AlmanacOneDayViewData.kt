/*
 * Pairs a required key with an optional list of AlmanacOneDay entries.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class AlmanacOneDayViewData(
  override val key: String,
  public val response: List<AlmanacOneDay>?
) : ViewData
