package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightEndpoint
import java.time.Duration

/**
 * The longest layover at which two legs still count as one connection: the earlier one arrives
 * at the airport the later one departs from, and the later one departs after the earlier one
 * arrives, within this gap.
 */
internal val MAX_CONNECTION_GAP: Duration = Duration.ofHours(12)

/**
 * The airport's code (ICAO preferred, IATA otherwise), or null when it has neither.
 */
private fun TravelFlightEndpoint.airportKey(): String? =
    code(icao) ?: code(iata)

private fun code(value: String?): String? =
    value?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }

/**
 * Returns [candidates] sorted by departure when they are the legs of one connecting flight:
 * all share the same carrier and flight number, each leg connects to the next, and no airport
 * appears twice along the route. Returns null otherwise.
 */
internal fun connectingLegChain(candidates: List<TravelFlightCandidate>): List<TravelFlightCandidate>? {
    if (candidates.size < 2) return null
    // Rejected before sorting, so the order below always rests on real departure times.
    if (candidates.any { it.departure.scheduled == null }) return null
    val legs = candidates.sortedBy { it.departure.scheduled }
    // The return inside map leaves the whole function, so one leg without a carrier or number
    // rejects the chain.
    if (legs.map { it.flightKey() ?: return null }.distinct().size != 1) return null
    if (legs.zipWithNext().any { (earlier, later) -> !earlier.connectsTo(later) }) return null
    // A genuine chain passes through each airport once; a repeated airport means the legs are
    // separate flights that merely share a number.
    val airports = listOf(legs.first().departure) + legs.map { it.arrival }
    if (airports.any { it.airportKey() == null }) return null
    // Every pair is compared, not just neighbours, so a route that comes back to an earlier
    // airport is caught.
    if (airports.indices.any { i -> (i + 1 until airports.size).any { j -> airports[i].isSameAirport(airports[j]) } }) return null
    return legs
}

fun TravelFlightCandidate.connectsTo(next: TravelFlightCandidate): Boolean {
    val arrivedAt = arrival.scheduled ?: return false
    val departsAt = next.departure.scheduled ?: return false
    // Equal times do not connect, but a gap of exactly twelve hours still does.
    return arrival.isSameAirport(next.departure) &&
        departsAt.isAfter(arrivedAt) &&
        Duration.between(arrivedAt, departsAt) <= MAX_CONNECTION_GAP
}

private fun TravelFlightCandidate.flightKey(): String? {
    val airlineIata = airlineIata?.uppercase() ?: return null
    val number = SavedFlightIndex.normalizeFlightNumber(flightNumber, airlineIata) ?: return null
    return airlineIata + number
}

private fun TravelFlightEndpoint.isSameAirport(other: TravelFlightEndpoint): Boolean {
    // ICAO decides when both ends have it; otherwise both IATA codes must exist and agree. Codes
    // are trimmed and uppercased first, so " egll" matches "EGLL".
    val (ours, theirs) = code(icao) to code(other.icao)
    if (ours != null && theirs != null) return ours == theirs
    return (code(iata) to code(other.iata)).let { (o, t) -> o != null && o == t }
}
