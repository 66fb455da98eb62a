/*
 * Groups nine optional string values (location identifiers plus date, days, language and units)
 * into one serializable value.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode to null instead of
 * failing.
 */
@Serializable
data class AstronomyParams(
    val geocode: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val placeId: String? = null,
    val deviceDate: String? = null,
    val days: String? = null,
    val language: String? = null,
    val units: String? = null
)
