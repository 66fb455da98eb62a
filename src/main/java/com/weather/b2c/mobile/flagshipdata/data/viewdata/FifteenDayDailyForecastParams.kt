/*
 * Carries seven optional string parameters, each defaulting to null, as a kotlinx.serialization
 * data class.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Nothing here requires any field to be set, so an instance may carry none of them.
 */
@Serializable
data class FifteenDayDailyForecastParams(
    val geocode: String? = null,
    val placeId: String? = null,
    val icaoCode: String? = null,
    val iataCode: String? = null,
    val postalKey: String? = null,
    val language: String? = null,
    val units: String? = null,
)
