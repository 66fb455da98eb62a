/*
 * Serializable holder of seven optional string parameters, each defaulting to null so callers set
 * only the ones they need.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, properties still at their null default are left out of encoded
 * output unless encodeDefaults is enabled.
 */
@Serializable
data class FifteenMinuteForecastParams(
    val language: String? = null,
    val units: String? = null,
    val geocode: String? = null,
    val placeId: String? = null,
    val icaoCode: String? = null,
    val iataCode: String? = null,
    val postalKey: String? = null
)
