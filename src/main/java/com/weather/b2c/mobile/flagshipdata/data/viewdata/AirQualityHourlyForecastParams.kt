/*
 * Holds optional location, duration, language and unit settings for an hourly air quality
 * forecast, each a string that defaults to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Because every field has a default, decoding succeeds when any key is absent.
 */
@Serializable
data class AirQualityHourlyForecastParams(
    val geocode: String? = null,
    val placeId: String? = null,
    val icaoCode: String? = null,
    val iataCode: String? = null,
    val postalKey: String? = null,
    val duration: String? = null,
    val geoIPCountry: String? = null,
    val language: String? = null,
    val units: String? = null
)
