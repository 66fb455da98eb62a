package com.weather.weatherkit.data.client

/**
 * Data class containing metadata for Index weather forecast responses.
 *
 * @property language Language code for weather data
 * @property transactionId Identifier for the weather request
 * @property version API version used for the request
 * @property latitude The latitude for the weather data
 * @property longitude The longitude for the weather data
 * @property expireTimeGmt Data expiration time in GMT
 * @property statusCode Service call status code
 */
data class IndexMetadata(
  val language: String?,
  val transactionId: String?,
  val version: String?,
  val latitude: Double?,
  val longitude: Double?,
  val expireTimeGmt: Long?,
  val statusCode: Int?,
)
