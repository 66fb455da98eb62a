package com.weather.upsx.model

import com.squareup.moshi.JsonClass

/**
 * Information about a given location (without tags)
 */
@JsonClass(generateAdapter = true)
data class LocationPayload(
  val displayName: String = "",
  val latitude: Double,
  val longitude: Double,
  val timezone: String? = null,
)
