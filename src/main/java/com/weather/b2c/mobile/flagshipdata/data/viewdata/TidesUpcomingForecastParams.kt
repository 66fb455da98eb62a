/*
 * Bundles six optional string fields, a units value and location identifiers, into one
 * kotlinx-serializable value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset may be given and none is required.
 */
@Serializable
data class TidesUpcomingForecastParams(
    val geocode: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val placeId: String? = null,
    val units: String? = null
)
