/*
 * Holds the optional request values for a cognitive health forecast lookup, each nullable and null
 * unless given.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, a decoded payload may omit any key and still build an
 * instance.
 */
@Serializable
data class CognitiveHealthForecastParams(
    val language: String? = null,
    val geocode: String? = null,
    val numberOfDays: Int? = null,
    val placeId: String? = null,
    val conditionType: String?= null,
    val postalKey: String?= null,
    val iataCode: String?= null,
    val icaoCode: String?= null,
)
