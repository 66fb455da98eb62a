/*
 * Holds daypart golf index periods plus optional raw JSON metadata as one WeatherClientData
 * result, with metadata defaulting to null.
 */
package com.weather.weatherkit.data.client

import kotlinx.serialization.json.JsonElement

public data class GolfDaypartIndex(
  val periods: List<Period>,
  val metadata: JsonElement? = null,
) : WeatherClientData {
  /**
   * Only validTimeUtc is required; every other field is nullable and has no default.
   */
  public data class Period(
    val validTimeUtc: Long,
    val validTimeLocal: String?,
    val dayIndicator: String?,
    val daypartNumber: Int?,
    val daypartName: String?,
    val golfIndex: Int?,
    val golfCategory: String?,
  )
}
