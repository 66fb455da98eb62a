package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.upsx.model.Leg
import java.time.ZoneId

/**
 * Resolves [FlightRisk] (a weather-based risk tag for a specific flight) for a single leg.
 */
class TravelAirportRiskResolver(
    private val calculator: TravelRiskTagCalculatorInterface
) {
    /**
     * Computes a departure-point [FlightRisk] for the given [leg]. Returns null when the
     * departure date, flight details or airport identifiers are missing, the forecast payload
     * is unavailable, or the time zone is missing or invalid.
     */
    fun resolveDepartureRisk(
        leg: Leg,
        forecasts: List<FifteenDayAirportWeatherHourlyForecast>?,
        ianaTimeZone: String?,
        /**
         * Fallback ICAO code, used when the departure point has no ICAO code of its own.
         */
        icaoCodeOverride: String? = null
    ): FlightRisk? {
        // An unconvertible departure date returns null before the leg or forecasts are looked at.
        val departureInstant = leg.departureDate.toInstantOrNull() ?: return null
        return resolveRisk(
            leg = leg,
            point = TravelRiskPoint(
                end = TravelRiskEnd.Departure,
                iata = leg.departure?.takeIf { it.isNotBlank() },
                icao = leg.departureIcao?.takeIf { it.isNotBlank() },
                at = departureInstant
            ),
            forecasts = forecasts,
            ianaTimeZone = ianaTimeZone,
            icaoCodeOverride = icaoCodeOverride
        )
    }

    /**
     * One [TravelRiskPoint] -> one [FlightRisk], guarded by leg shape, forecast list,
     * airport identifier and time zone parse.
     */
    internal fun resolveRisk(
        leg: Leg,
        point: TravelRiskPoint,
        forecasts: List<FifteenDayAirportWeatherHourlyForecast>?,
        ianaTimeZone: String?,
        icaoCodeOverride: String? = null
    ): FlightRisk? {
        // Only legs with flight details get a risk.
        if (leg.flightDetails == null) return null
        // Only a null list stops here. An empty list is passed on, and the calculator decides the
        // outcome.
        val forecastList = forecasts ?: return null
        val iata = point.iata?.takeIf { it.isNotBlank() }
        // Override acts as a fallback when the point's own ICAO is blank.
        val icao = point.icao?.takeIf { it.isNotBlank() } ?: icaoCodeOverride?.takeIf { it.isNotBlank() }
        // Either identifier is enough. IATA "JFK" with a blank ICAO and no override still
        // proceeds.
        if (iata == null && icao == null) return null
        // An unparseable zone string makes ZoneId.of throw. That is caught and gives null, so no
        // default zone is ever substituted here.
        val zone = ianaTimeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: return null
        // The instant is moved to airport-local time so its hour lines up with the forecast's
        // local timestamps. For example, 14:00Z in America/New_York during daylight time gives
        // hour 10.
        val pointTime = point.at.atZone(zone)

        // A missing identifier is sent as an empty string. The timezone is the raw string that
        // parsed above.
        return calculator.getFlightRisk(
            airport = RiskAirport(
                iataCode = iata.orEmpty(),
                icaoCode = icao.orEmpty(),
                timezone = ianaTimeZone
            ),
            date = pointTime,
            hour = pointTime.hour,
            forecastList = forecastList
        )
    }

}
