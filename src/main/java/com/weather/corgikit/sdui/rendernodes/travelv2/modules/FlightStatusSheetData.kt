/*
 * Groups a flight label with departure and arrival airports and times; every field is nullable.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

data class FlightStatusSheetData(
    val flightLabel: String?,
    val departureAirport: String?,
    val departureTime: String?,
    val arrivalAirport: String?,
    val arrivalTime: String?,
)
