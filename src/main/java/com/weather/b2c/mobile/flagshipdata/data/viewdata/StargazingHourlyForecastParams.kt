/*
 * Serializable parameters for a stargazing hourly forecast.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * All four fields are optional and default to null.
 */
@Serializable
data class StargazingHourlyForecastParams(
    val deviceLanguage: String? = null,
    val units: String? = null,
    val placeId: String? = null,
    val viewedGeocode: String? = null
)
