/*
 * Carries a header label, a see-all label and a list of conditions, with a Moshi-generated JSON
 * adapter.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WeatherWindowConditionsData(
  public val headerText: String,
  public val seeAllText: String,
  public val conditions: List<WeatherWindowConditionData>,
)
