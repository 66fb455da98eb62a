/*
 * Resolves an airport's IANA time zone name from a country and airport code, keeping only that
 * field of the resolver's details.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver

/**
 * Adapts a [TravelAirportDetailsResolver]'s `suspend resolve(...)?.ianaTimeZone` call into
 * the function type `suspend (String, String) -> String?`.
 *
 * Returns null when the resolver finds no airport details.
 */
internal class AirportTimeZoneResolver(private val airportDetails: TravelAirportDetailsResolver) : suspend (String, String) -> String? {
    /**
     * Country comes first and code second, matching `resolve`. The safe call turns a null result
     * into null instead of throwing.
     */
    override suspend fun invoke(country: String, airportCode: String): String? = airportDetails.resolve(country, airportCode)?.ianaTimeZone
}
