/*
 * Serializable holder of optional historical hourly forecast parameters; every field defaults to
 * null, so any subset can be given.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalHourlyForecastParams(
    val geocode: String? = null,
    val language: String? = null,
    val units: String? = null,
    val par: String? = null,
    val allowedNulls: Boolean? = null
)
