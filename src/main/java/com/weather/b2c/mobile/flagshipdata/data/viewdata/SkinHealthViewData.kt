/*
 * Serializable WeatherData record for skin health: current conditions, forecast periods and a
 * headline.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that lacks any of these fields still decode.
 */
@Serializable
data class SkinHealthViewData(
    val currentConditions: SkinHealthCurrentConditions? = null,
    val forecastPeriods: List<SkinHealthForecastPeriod>? = null,
    val headline: String? = null
) : WeatherData
