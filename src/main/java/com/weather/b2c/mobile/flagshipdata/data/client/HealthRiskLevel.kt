/*
 * Holds a location's health risk readings (allergy, skin health, cold and flu, breathing) as a
 * serializable client model, each keyed by a snake_case JSON name. The companion's from converts
 * view data into this model by copying every field unchanged and wrapping the result in
 * DataState.Available.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String. The SerialName values, not the property names, set the JSON
 * keys, so editing a key changes the JSON this class reads and writes.
 */
@Serializable
data class HealthRiskLevel(
  @SerialName("allergy_today") val allergyToday: String?,
  @SerialName("allergy_this_week") val allergyThisWeek: String?,
  @SerialName("skin_health_today") val skinHealthToday: String?,
  @SerialName("skin_health_today_qualifier") val skinHealthTodayQualifier: String?,
  @SerialName("skin_health_this_week") val skinHealthThisWeek: String?,
  @SerialName("skin_health_this_week_qualifier") val skinHealthThisWeekQualifier: String?,
  @SerialName("cold_n_flu_today") val coldNFluToday: String?,
  @SerialName("cold_n_flu_this_week") val coldNFluThisWeek: String?,
  @SerialName("breathing_today") val breathingToday: String?,
  @SerialName("breathing_this_week") val breathingThisWeek: String?,
  @SerialName("skin_health_tonight") val skinHealthTonight: String?,
  @SerialName("skin_health_tonight_qualifier") val skinHealthTonightQualifier: String?,
  @SerialName("breathing_tonight") val breathingTonight: String?,
) : WeatherClientData {
  companion object {
    /**
     * Arguments are passed by position. All thirteen share the type String?, so two swapped lines
     * would still compile and silently mix up readings.
     */
    internal fun from(
      transport: HealthRiskLevelViewData
    ): DataState<HealthRiskLevel> {
      // The result is always Available, even when every field is null.
      return DataState.Available(
        HealthRiskLevel(
          transport.allergyToday,
          transport.allergyThisWeek,
          transport.skinHealthToday,
          transport.skinHealthTodayQualifier,
          transport.skinHealthThisWeek,
          transport.skinHealthThisWeekQualifier,
          transport.coldNFluToday,
          transport.coldNFluThisWeek,
          transport.breathingToday,
          transport.breathingThisWeek,
          transport.skinHealthTonight,
          transport.skinHealthTonightQualifier,
          transport.breathingTonight,
        ),
      )
    }
  }
}
