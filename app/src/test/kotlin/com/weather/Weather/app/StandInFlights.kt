package com.weather.Weather.app

import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetailsResolver
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiKeyProvider
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiService
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import com.weather.util.datetime.TimeProvider
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.time.Instant

/**
 * The flight data API's host is fixed in AeroApiService (its build takes a base URL, which the app
 * leaves at the default): the host's part binds the app's own flight look-up to the stand-in's
 * flight API (com.weather.standin.Flights) the way CorgiDiModule binds it, with that base URL.
 */
object StandInFlights {
    fun use(baseUrl: String) {
        loadKoinModules(
            module {
                single<TravelFlightLookupRepository> {
                    val airportDetails = get<TravelAirportDetailsResolver>()
                    val timeProvider = get<TimeProvider>()
                    val keys = AeroApiKeyProvider(isDebugBuild = false, keys = get())
                    AeroApiFlightLookupRepository(
                        service = AeroApiService.build(logger = get(), baseUrl = "${baseUrl}aeroapi/"),
                        apiKeyProvider = { keys.key() },
                        timeZoneLookup = { iata, icao -> airportDetails.resolve(iata, icao)?.ianaTimeZone },
                        now = { Instant.ofEpochMilli(timeProvider.millis) },
                    )
                }
            },
        )
    }
}
