/*
 * Declares the contract the resolver calls. getFlightRisk builds the complete risk for an airport,
 * and getAirportRiskIndex reads one hour's category from a single forecast row.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import java.time.ZonedDateTime

/**
 * Computes weather-based risk tags for airports/flights from the 15-day hourly airport forecast payload.
 *
 * Inputs are forecast rows that include `validTimeLocal` (per-hour timestamps) plus an `indexCategory`
 * array carrying the categorical risk per hour (e.g. `"Moderate"`). The category is read at the index
 * of the `validTimeLocal` entry matching the requested date and hour.
 */
interface TravelRiskTagCalculatorInterface {
    /**
     * date and hour are nullable. TravelRiskTagCalculator fills a null date with the current
     * airport-local time and a null hour with that date's hour.
     */
    fun getFlightRisk(
        airport: RiskAirport?,
        date: ZonedDateTime?,
        hour: Int?,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): FlightRisk?

    fun getAirportRiskIndex(
        flightDate: ZonedDateTime,
        flightHour: Int,
        forecast: FifteenDayAirportWeatherHourlyForecast?
    ): RiskIndex
}
