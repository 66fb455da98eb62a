package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

/**
 * A single flight read from a scanned booking.
 */
data class ScannedFlight(
    val airlineCode: String? = null,
    val airlineName: String? = null,
    val flightNumber: String? = null,
    val departureAirport: String? = null,
    val arrivalAirport: String? = null,
    val departureDateTime: String? = null,
    val arrivalDateTime: String? = null,
)
