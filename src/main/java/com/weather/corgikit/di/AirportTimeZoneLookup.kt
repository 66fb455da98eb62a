package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import org.koin.core.scope.Scope

/**
 * Resolves an airport's IANA time zone via [TravelAirportDetailsResolver].
 * Returns null when the airport details can't be resolved.
 */
internal suspend fun Scope.lookupAirportTimeZone(airportCode: String): String? =
    get<TravelAirportDetailsResolver>(TravelAirportDetailsResolver::class, null, null)
        .resolve(airportCode, null)
        ?.ianaTimeZone
