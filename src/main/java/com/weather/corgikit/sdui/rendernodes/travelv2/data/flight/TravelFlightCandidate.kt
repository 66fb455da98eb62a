/*
 * Holds a possible flight match: departure and arrival endpoints plus optional identifiers, all
 * defaulting to null.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

data class TravelFlightCandidate(
    val departure: TravelFlightEndpoint,
    val arrival: TravelFlightEndpoint,
    val identIcao: String? = null,
    val faFlightId: String? = null,
    val airlineIata: String? = null,
    val flightNumber: String? = null,
)
