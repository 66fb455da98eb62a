/*
 * Serializable record pairing a place id and geocode with a severity level string; all fields are
 * nullable and default to null, and it implements WeatherData.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData

import kotlinx.serialization.Serializable

@Serializable
data class SevereAlertsViewData(
    val placeId: String? = null,
    val geocode: String? = null,
    val severityLevel: String? = null
) : WeatherData
