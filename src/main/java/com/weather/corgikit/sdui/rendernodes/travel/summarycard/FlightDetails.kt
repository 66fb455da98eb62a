/*
 * Groups an optional airport with a flight's zoned date-time and a separately stored integer hour.
 */
package com.weather.corgikit.sdui.rendernodes.travel.summarycard

import com.weather.corgikit.sdui.rendernodes.travel.data.AirportModel
import java.time.ZonedDateTime

data class FlightDetails(
    val airportModel: AirportModel?,
    val flightDateTime: ZonedDateTime,
    val flightHour: Int
)
