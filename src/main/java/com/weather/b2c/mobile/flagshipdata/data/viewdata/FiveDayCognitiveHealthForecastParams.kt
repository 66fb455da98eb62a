/*
 * Holds eight optional string fields, each defaulting to null, as a data class that
 * kotlinx.serialization can encode and decode.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * With default Json settings, any field still at its null default is left out when encoding.
 */
@Serializable
data class FiveDayCognitiveHealthForecastParams(
    val language: String? = null,
    val geocode: String? = null,
    val days: String? = null,
    val placeId: String? = null,
    val conditionType: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null
)
