package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate

// Resolves the airport details of the candidate's arrival endpoint.
internal suspend fun TravelAddFlightViewModel.resolveArrivalAirport(
    candidate: TravelFlightCandidate,
): TravelAirportDetails? = airportDetailsResolver.resolve(
    candidate.arrival.iata,
    candidate.arrival.icao,
)
