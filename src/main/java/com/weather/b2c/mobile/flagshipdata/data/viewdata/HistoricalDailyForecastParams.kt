/*
 * Holds historical daily forecast parameters as optional strings.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let any key be omitted.
 */
@Serializable
data class HistoricalDailyForecastParams(
    val geocode: String? = null,
    val language: String? = null,
    val units: String? = null,
    val par: String? = null,
)
