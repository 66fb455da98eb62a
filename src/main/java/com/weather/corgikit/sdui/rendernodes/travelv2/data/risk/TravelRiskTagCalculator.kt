/*
 * Chooses the forecast row for an airport and finds the hourly entry that matches the requested
 * local date and hour. It then maps the category string at the same position to a RiskIndex.
 * getFlightRisk selects the row and fills in a missing date or hour, then calls
 * getAirportRiskIndex.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import java.time.ZoneId
import java.time.ZonedDateTime

class TravelRiskTagCalculator : TravelRiskTagCalculatorInterface{
    /**
     * Captured once at construction and used when an airport's timezone string fails to parse.
     */
    private var timeZoneId = ZonedDateTime.now().zone

    private fun getZoneId(timezone: String?) = try {
        ZoneId.of(timezone)
    } catch (e: Throwable) {
        timeZoneId
    }

    override fun getAirportRiskIndex(
        flightDate: ZonedDateTime,
        flightHour: Int,
        forecast: FifteenDayAirportWeatherHourlyForecast?
    ): RiskIndex {
        // The match compares wall-clock date and hour only, with no zone conversion. A null
        // forecast or a null validTimeLocal gives Unknown.
        val index = forecast?.validTimeLocal?.indexOfFirst {
            it?.date?.toLocalDate() == flightDate.toLocalDate() && it?.date?.hour == flightHour
        } ?: return RiskIndex.Unknown

        return if (index == -1) {
            RiskIndex.Unknown
        } else {
            // Only these four exact strings count. A different case, an index past the array's
            // end, or a null array all give Unknown.
            when (forecast.indexCategory?.getOrNull(index)) {
                "Minimal" -> RiskIndex.Minimal
                "Low" -> RiskIndex.Low
                "Moderate" -> RiskIndex.Moderate
                "High" -> RiskIndex.High
                else -> RiskIndex.Unknown
            }
        }
    }

    override fun getFlightRisk(
        airport: RiskAirport?,
        date: ZonedDateTime?,
        hour: Int?,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): FlightRisk? {


        if (airport == null || forecastList == null) return null
        // A row matches when its icaoCode equals either airport code, and the first match wins. No
        // match still yields a FlightRisk, with index Unknown.
        val forecast = forecastList.firstOrNull { it.icaoCode == airport.icaoCode || it.icaoCode == airport.iataCode }
        // A null date falls back to the current time in the airport's zone.
        val requiredDate = date ?: ZonedDateTime.now(getZoneId(airport.timezone))
        val requiredHourInt = hour ?: requiredDate.hour
        // The date passed on is the caller's original value, which can be null even when a
        // fallback time was used for the lookup.
        return FlightRisk(airport.iataCode, getAirportRiskIndex(requiredDate, requiredHourInt, forecast), date, airport.timezone)
    }
}
