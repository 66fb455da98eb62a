/*
 * Holds seven optional flight details read from JSON. Each snake_case key maps onto one property,
 * and any key missing from the input leaves its property null.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated SecureParseFlightJsonAdapter for this class
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class SecureParseFlight(
    @Json(name = "airline_code") val airlineCode: String? = null,
    @Json(name = "airline_name") val airlineName: String? = null,
    @Json(name = "flight_number") val flightNumber: String? = null,
    @Json(name = "departure_airport") val departureAirport: String? = null,
    @Json(name = "arrival_airport") val arrivalAirport: String? = null,
    @Json(name = "departure_datetime") val departureDateTime: String? = null,
    @Json(name = "arrival_datetime") val arrivalDateTime: String? = null,
)
