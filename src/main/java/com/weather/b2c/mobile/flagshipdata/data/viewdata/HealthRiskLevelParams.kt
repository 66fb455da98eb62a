/*
 * Groups optional request values, thirteen strings and one Boolean flag, into one serializable
 * value; every field defaults to null, so callers set only the ones they need.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * With kotlinx Json, keys missing from input decode to null, and fields left at their defaults are
 * not written unless encodeDefaults is enabled.
 */
@Serializable
data class HealthRiskLevelParams(
    val apiKey: String? = null,
    val language: String? = null,
    val placeId: String? = null,
    val geocode: String? = null,
    val days: String? = null,
    val conditionType: String? = null,
    val postalKey: String? = null,
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val duration: String? = null,
    val postalCode: String? = null,
    val countryCode: String? = null,
    val units: String? = null,
    val premium: Boolean? = null
)
