/*
 * Flight details read from JSON, in which every field is optional and defaults to null.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightDetails(
    val airlineName: String? = null,
    val airlineIata: String? = null,
    val flightNumber: String? = null,
    val identIcao: String? = null,
    val faFlightId: String? = null
)
