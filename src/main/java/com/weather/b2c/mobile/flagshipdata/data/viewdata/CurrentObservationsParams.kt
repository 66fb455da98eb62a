package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/*
 * Parameters for current observations request.
 * @property geocode The geocode of the location.
 * @property units The units of the weather data.
 * @property language The language of the weather data.
 */
@Serializable
data class CurrentObservationsParams(
    val language: String? = null,
    val units: String? = null,
    val geocode: String? = null,
    val placeId: String? = null,
    val icaoCode: String? = null,
    val iataCode: String? = null,
    val postalKey: String? = null
)
