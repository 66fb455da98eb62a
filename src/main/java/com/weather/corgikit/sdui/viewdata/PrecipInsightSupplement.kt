package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Supplemental precipitation data attached to an insight instance. These fields are optional.
 *
 * @param precipSource The source for the precipitation information.
 * @param precipStartTime The start time for the precipitation.
 * @param precipType The type of precipitation.
 * @param snowNext1 The snowfall in the next hour.
 * @param snowNext12 The snowfall in the next 12 hours.
 * @param snowNext24 The snowfall in the next 24 hours.
 * @param snowNext48 The snowfall in the next 48 hours.
 * @param snowNext6 The snowfall in the next 6 hours.
 * @param snowPast24 The snowfall in the past 24 hours.
 */
@JsonClass(generateAdapter = true)
public data class PrecipInsightSupplement(
  val precipSource: String?,
  val precipStartTime: Long?,
  val precipType: Int?,
  val snowNext1: String?,
  val snowNext12: String?,
  val snowNext24: String?,
  val snowNext48: String?,
  val snowNext6: String?,
  val snowPast24: String?,
)
