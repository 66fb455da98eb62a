package com.weather.corgikit.sdui.rendernodes.travel.shared

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import com.weather.corgikit.sdui.rendernodes.travel.data.TripDetailsModel
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import java.time.ZonedDateTime

/**
 * Risk tagging for trips and airports. getAirportRiskIndex must return a RiskIndex even when the
 * forecast is null, while the FlightRisk methods may return null, so callers deal with a missing
 * risk only at the FlightRisk level. getFlightRisk takes every input as nullable, leaving the
 * handling of incomplete trip data to the implementation.
 */
interface TravelRiskTagCalculatorInterface {
    /**
     * Calculates the flight risk for a given trip
     * @param tripDetails The trip details containing the airport and flight information
     * @param forecastList The list of forecast data
     * @return The flight risk category, or null
     */
    fun getTripFlightRisk(
        tripDetails: TripDetailsModel,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): FlightRisk?

    /**
     * Gets the departure risk index for an airport based on the flight departure date and time
     * @param flightDate ZonedDateTime of the scheduled flight departure
     * @param flightHour Hour of the flight
     * @param forecast Hourly forecast for the airport
     * @return A RiskIndex indicating the severity level
     */
    fun getAirportRiskIndex(
        flightDate: ZonedDateTime,
        flightHour: Int,
        forecast: FifteenDayAirportWeatherHourlyForecast?
    ): RiskIndex

    /**
     * Gets the flight risk level as a FlightRisk type
     */
    fun getFlightRisk(
        airport: AirportModel?,
        date: ZonedDateTime?,
        hour: Int?,
        forecastList: List<FifteenDayAirportWeatherHourlyForecast>?
    ): FlightRisk?

    /**
     * Creates the countdown string
     * @param departureDate The departure date to calculate the countdown from
     */
    fun getCountDownString(departureDate: ZonedDateTime?): String?
    
    /**
     * Gets the comparable ZonedDateTime of what the local time is at the selected airport.
     */
    fun getAirportCurrentDateTime(airport: AirportModel): ZonedDateTime

    /**
     * Find the soonest date from a list of dates
     * @param dates List of dates to compare
     * @return The soonest date, or null
     */
    fun getSoonestDate(dates: List<ZonedDateTime>, currentDateTime: ZonedDateTime): ZonedDateTime?
}
