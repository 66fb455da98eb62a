package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonClass

/**
 * Paging metadata of a weather alerts headlines response.
 */
@JsonClass(generateAdapter = true)
data class WeatherAlertsMetadata(
  val next: Long? = null
)
