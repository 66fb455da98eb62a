/*
 * Holds one leg with two required date strings; place names, ICAO codes, flight details and
 * layovers are optional and default to null.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Leg(
        val id: String? = null,
        val departure: String? = null,
        val arrival: String? = null,
        val departureIcao: String? = null,
        val arrivalIcao: String? = null,
        val departureDate: String,
        val arrivalDate: String,
        val flightDetails: FlightDetails? = null,
        val layovers: List<Layover>? = null
)
