/*
 * Holds health risk levels for allergy, skin health, cold and flu, and breathing over today,
 * tonight and this week as nullable strings, serializable under snake_case keys and usable
 * wherever a WeatherData is expected.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable // Make this data class Serializable
data class HealthRiskLevelViewData(
    @SerialName("allergy_today")
    val allergyToday: String? = null,
    @SerialName("allergy_this_week")
    val allergyThisWeek: String? = null,
    @SerialName("skin_health_today")
    val skinHealthToday: String? = null,
    @SerialName("skin_health_today_qualifier")
    val skinHealthTodayQualifier: String? = null,
    @SerialName("skin_health_this_week")
    val skinHealthThisWeek: String? = null,
    @SerialName("skin_health_this_week_qualifier")
    val skinHealthThisWeekQualifier: String? = null,
    @SerialName("cold_n_flu_today")
    val coldNFluToday: String? = null,
    @SerialName("cold_n_flu_this_week")
    val coldNFluThisWeek: String? = null,
    @SerialName("breathing_today")
    val breathingToday: String? = null,
    @SerialName("breathing_this_week")
    val breathingThisWeek: String? = null,
    @SerialName("skin_health_tonight")
    val skinHealthTonight: String? = null,
    @SerialName("skin_health_tonight_qualifier")
    val skinHealthTonightQualifier: String? = null,
    @SerialName("breathing_tonight")
    val breathingTonight: String? = null
) : WeatherData
