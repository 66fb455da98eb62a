/*
 * Links one airport's IATA code to its ICAO code, with an optional timezone.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

data class RiskAirport(
    val iataCode: String,
    val icaoCode: String,
    val timezone: String?
)
