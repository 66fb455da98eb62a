/*
 * Groups an API key, language, units and alternative location identifiers, all as nullable
 * strings.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON lacking any of these keys still decode.
 */
@Serializable
data class PrecipChartParams(
    val apiKey: String? = null,
    val language: String? = null,
    val units: String? = null,
    val geocode: String? = null,
    val placeid: String? = null,
    val icaoCode: String? = null,
    val iataCode: String? = null,
    val postalKey: String? = null
)
