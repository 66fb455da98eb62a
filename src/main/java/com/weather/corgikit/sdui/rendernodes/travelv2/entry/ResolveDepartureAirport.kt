/*
 * Looks up airport details for a flight candidate's departure endpoint from its IATA and ICAO
 * codes, passing the resolver's nullable result straight through.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate

internal suspend fun TravelAddFlightViewModel.resolveDepartureAirport(
    candidate: TravelFlightCandidate,
): TravelAirportDetails? =
    airportDetailsResolver.resolve(
        candidate.departure.iata,
        candidate.departure.icao,
    )
