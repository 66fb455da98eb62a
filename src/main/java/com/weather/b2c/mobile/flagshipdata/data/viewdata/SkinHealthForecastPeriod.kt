package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * One forecast window of the skin health card: its label, day or night, and the UV, dew point,
 * wind and air quality values with their category terms. Every property defaults to null.
 */
@Serializable
data class SkinHealthForecastPeriod(
    val label: String? = null,
    val daypartType: String? = null,
    val uvIndex: Double? = null,
    val uvDescription: String? = null,
    val dewPoint: Double? = null,
    val dewPointTerm: String? = null,
    val windSpeed: Double? = null,
    val windSpeedTerm: String? = null,
    val aqiCategory: String? = null,
    val aqiValue: Double? = null,
)
