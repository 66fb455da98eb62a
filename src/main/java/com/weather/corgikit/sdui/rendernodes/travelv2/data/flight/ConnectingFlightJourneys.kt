/*
 * Turns a chain of connecting flights into the journeys a saved trip holds: one outbound journey
 * whose legs are the flights in order. Each leg's dates are written with the UTC offset of its
 * airport's zone (the given zone when the airport's is unknown or invalid).
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.upsx.model.FlightDetails
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Null when there are no flights, a flight lacks a scheduled departure or arrival, or a flight
 * does not leave from the airport the previous one arrives at, after it has landed.
 */
fun journeysForConnectingFlights(
    flights: List<TravelFlightCandidate>,
    zone: ZoneId,
    airlineName: String?,
): List<Journey>? {
    if (flights.isEmpty()) return null
    var previous: TravelFlightCandidate? = null
    val legs = flights.map { flight ->
        val departure = flight.departure.scheduled ?: return null
        val arrival = flight.arrival.scheduled ?: return null
        previous?.let { if (!connects(it, flight)) return null }
        previous = flight
        Leg(
            departure = flight.departure.iata,
            arrival = flight.arrival.iata,
            departureIcao = flight.departure.icao,
            arrivalIcao = flight.arrival.icao,
            departureDate = departure.format(flight.departure.zoneOr(zone)),
            arrivalDate = arrival.format(flight.arrival.zoneOr(zone)),
            flightDetails = FlightDetails(
                airlineName = airlineName?.takeIf { it.isNotBlank() },
                airlineIata = flight.airlineIata,
                flightNumber = flight.flightNumber,
                identIcao = flight.identIcao,
                faFlightId = flight.faFlightId,
            ),
        )
    }
    return listOf(Journey(label = JourneyLabel.OUTBOUND, legs = legs))
}

/** The next flight leaves from the airport the previous one lands at, no earlier than it lands. */
private fun connects(previous: TravelFlightCandidate, next: TravelFlightCandidate): Boolean {
    val arrivedAt = listOfNotNull(previous.arrival.iata, previous.arrival.icao)
    val leavesFrom = listOfNotNull(next.departure.iata, next.departure.icao)
    val sameAirport = arrivedAt.any { code -> leavesFrom.any { it.equals(code, ignoreCase = true) } }
    val landed = previous.arrival.scheduled
    val departs = next.departure.scheduled
    return sameAirport && landed != null && departs != null && !departs.isBefore(landed)
}

private fun TravelFlightEndpoint.zoneOr(fallback: ZoneId): ZoneId =
    timeZoneId?.let { id -> runCatching { ZoneId.of(id) }.getOrNull() } ?: fallback

private fun Instant.format(zone: ZoneId): String =
    DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(atZone(zone).toOffsetDateTime())
