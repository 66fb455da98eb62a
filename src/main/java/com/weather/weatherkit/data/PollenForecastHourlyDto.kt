/*
 * Holds an hourly pollen forecast as parallel lists: times, plus count, risk and index for total,
 * grass, tree and weed pollen; nothing checks that the list lengths match.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Any field missing from the input decodes as an empty list, and any list element may be null.
 */
@Serializable
public data class PollenForecastHourlyDto(
  public val validTimeUtc: List<Long?> = emptyList(),
  public val validTimeLocal: List<String?> = emptyList(),
  public val totalPollenCount: List<Double?> = emptyList(),
  public val totalPollenRisk: List<String?> = emptyList(),
  public val totalPollenIndex: List<Int?> = emptyList(),
  public val grassPollenCount: List<Double?> = emptyList(),
  public val grassPollenRisk: List<String?> = emptyList(),
  public val grassPollenIndex: List<Int?> = emptyList(),
  public val treePollenCount: List<Double?> = emptyList(),
  public val treePollenRisk: List<String?> = emptyList(),
  public val treePollenIndex: List<Int?> = emptyList(),
  public val weedPollenCount: List<Double?> = emptyList(),
  public val weedPollenRisk: List<String?> = emptyList(),
  public val weedPollenIndex: List<Int?> = emptyList(),
)
