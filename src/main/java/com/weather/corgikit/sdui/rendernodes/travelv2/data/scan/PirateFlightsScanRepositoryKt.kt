/*
 * Maps an extracted flight onto ScannedFlight by passing its seven fields positionally, so their
 * order must match the ScannedFlight constructor.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

internal fun SecureParseFlight.toScannedFlight(): ScannedFlight =
    ScannedFlight(
        airlineCode,
        airlineName,
        flightNumber,
        departureAirport,
        arrivalAirport,
        departureDateTime,
        arrivalDateTime,
    )
