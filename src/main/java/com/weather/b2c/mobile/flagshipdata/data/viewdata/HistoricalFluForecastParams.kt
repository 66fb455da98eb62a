/*
 * Bundles optional location identifiers, a language and a year into one serializable value, with
 * every field defaulting to null.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Because every field has a null default, callers can set any subset of fields, including none.
 */
@Serializable
data class HistoricalFluForecastParams(
    val geocode: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val placeId: String? = null,
    val language: String? = null,
    val year: String? = null,
)
