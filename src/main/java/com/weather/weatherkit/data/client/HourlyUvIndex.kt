/*
 * Carries an hourly UV index forecast as one WeatherClientData value: a list of per-hour entries
 * plus optional response metadata, which defaults to null.
 */
package com.weather.weatherkit.data.client

/**
 * Data class representing hourly ultraviolet (UV) index weather data with metadata.
 *
 * @property hours Hourly list of hour information.
 * @property metadata Service response metadata
 *                    Contains the language, transaction details, version, location,
 *                    expiration time and status code of the response
 */
data class HourlyUvIndex(
  val hours: List<Hour>,
  val metadata: IndexMetadata? = null,
) : WeatherClientData {
  /**
   * Only validTimeUtc is required, so every other hourly value may be null and readers must handle
   * its absence.
   */
  data class Hour(
    val validTimeUtc: Long,
    val validTimeLocal: String?,
    val number: Int?,
    val dayOfWeek: String?,
    val dayIndicator: String?,
    val uvIndex: Int?,
    val uvDescription: String?,
    val uvWarning: Int?,
    val uvIndexRaw: Double?,
  )
}
