package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver

/**
 * Resolves [TravelAirportDetails] for a given airport code and optional name.
 */
suspend fun resolveAirportDetails(
    resolver: TravelAirportDetailsResolver,
    airportCode: String,
    airportName: String?,
): TravelAirportDetails? = resolver.resolve(airportCode, airportName)
