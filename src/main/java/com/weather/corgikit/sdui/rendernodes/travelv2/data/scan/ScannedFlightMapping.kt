/*
 * Turns scanned flight legs into a trip itinerary and into prefills for the add-flight form.
 * groupIntoJourneys drops past or undated legs, sorts the rest by departure and greedily chains
 * them into journeys through continues, which combines an airport check and a time-gap check.
 * toFormPrefill resolves an airline, flight number and date for one leg, using FlightNumberParser
 * and the catalog lookup byCode. All date handling goes through the two string parsers, which
 * return null instead of throwing, so malformed text drops a leg or leaves a field empty.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.scan

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightMatchConfidence
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightMatchSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberMatch
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.Airline
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.normalizeFlightNumber
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

/** IATA codes are 2 chars, ICAO codes are 3 chars; any other length matches nothing. */
private const val IATA_LENGTH = 2
private const val ICAO_LENGTH = 3

/** Max gap between one leg's arrival and the next leg's departure to count as one journey. */
private const val MAX_CONNECTION_GAP_HOURS = 24L
private val MAX_CONNECTION_GAP: Duration = Duration.ofHours(MAX_CONNECTION_GAP_HOURS)

/** At most this many journeys are kept. */
private const val MAX_JOURNEYS = 2

/**
 * Sorts scanned legs into journeys. Flights without a parseable departure date, or departing
 * before [today], are dropped.
 *
 * Legs sorted by departure that form an unbroken continuation chain (see [continues]) fill the
 * first journey; once the chain breaks, the next continuous run fills the second. Up to
 * [MAX_JOURNEYS] journeys are kept; every flight not placed in one of them is counted as dropped.
 *
 * @param today the calendar day used to drop already-departed flights.
 */
fun groupIntoJourneys(flights: List<ScannedFlight>, today: LocalDate): ScanItinerary {
    // Each flight is paired with its parsed date only for filtering, so a leg whose departure text
    // parses as neither a date-time nor a date never reaches a journey.
    val kept = flights
        .mapNotNull { flight -> flight.departureDateTime.toLocalDateOrNull()?.let { flight to it } }
        .filterNot { (_, date) -> date.isBefore(today) }
        .map { (flight, _) -> flight }
        .sortedBy { it.departureMoment() }

    // Greedy left-to-right: extend the current journey while each leg is a continuation (see
    // `continues`); otherwise start a new one.
    val journeys = mutableListOf<MutableList<ScannedFlight>>()
    // Because kept is sorted, only the latest journey is compared. For example, JFK→LHR, LHR→CDG,
    // MIA→ORD gives [JFK→LHR, LHR→CDG] and [MIA→ORD].
    kept.forEach { flight ->
        val current = journeys.lastOrNull()
        if (current != null && flight.continues(current)) current += flight
        else journeys += mutableListOf(flight)
    }
    val taken = journeys.take(MAX_JOURNEYS)
    val first = taken.getOrElse(0) { emptyList() }
    val second = taken.getOrElse(1) { emptyList() }
    // Counted against the input size, so this includes unparseable and past legs and legs in any
    // journey beyond the second; five input legs with journeys of sizes 2 and 1 give 2.
    val droppedPast = flights.size - taken.sumOf { it.size }
    return ScanItinerary(first, second, droppedPast)
}

/**
 * True when this leg continues [journey] rather than starting a new one. Continuation requires:
 *  - airport chaining — this leg departs where [journey] ends, and does not arrive back where it
 *    started; and
 *  - a short gap — departs within [MAX_CONNECTION_GAP] of the last leg's arrival. When either
 *    time is unknown, falls back to the departure days being at most one day apart.
 */
private fun ScannedFlight.continues(journey: List<ScannedFlight>): Boolean =
    connectsAirports(journey) && connectsInTime(journey.last())

/** True when this leg departs where [journey] arrives and does not return to where [journey] started. */
private fun ScannedFlight.connectsAirports(journey: List<ScannedFlight>): Boolean {
    // A blank or missing arrival on the last leg lets nothing chain onto it. A null departure on
    // this leg never equals the arrival, so that also fails.
    val arrival = journey.last().arrivalAirport?.trim()?.ifEmpty { null } ?: return false
    if (!arrival.equals(departureAirport?.trim(), ignoreCase = true)) return false
    // A leg that flies back to the journey's origin starts a new journey rather than continuing this one.
    val origin = journey.first().departureAirport?.trim()?.ifEmpty { null }
    // An unknown origin cannot rule out a return, so chaining is allowed. Journey JFK→LHR followed
    // by LHR→JFK fails here, while LHR→CDG passes.
    return origin == null || !origin.equals(arrivalAirport?.trim(), ignoreCase = true)
}

/** True when this leg's departure follows [previous]'s arrival within [MAX_CONNECTION_GAP]. */
private fun ScannedFlight.connectsInTime(previous: ScannedFlight): Boolean {
    val prevArrival = previous.arrivalDateTime.toLocalDateTimeOrNull()
    val thisDeparture = departureDateTime.toLocalDateTimeOrNull()
    if (prevArrival != null && thisDeparture != null) {
        val gap = Duration.between(prevArrival, thisDeparture)
        // An arrival at 18:00 and a departure at 17:00 the next day is 23 hours and continues;
        // 19:00 is 25 hours and does not. Departing before the previous arrival gives a negative
        // gap.
        return !gap.isNegative && gap <= MAX_CONNECTION_GAP
    }
    // Fall back to day-level proximity when we don't have both times.
    val prevDay = previous.departureDateTime.toLocalDateOrNull() ?: return false
    val thisDay = departureDateTime.toLocalDateOrNull() ?: return false
    val daysApart = ChronoUnit.DAYS.between(prevDay, thisDay)
    return daysApart in 0..1
}

/** Sort key: local departure moment, falling back to the start of the departure day. */
private fun ScannedFlight.departureMoment(): LocalDateTime? =
    departureDateTime.toLocalDateTimeOrNull()
        ?: departureDateTime.toLocalDateOrNull()?.atStartOfDay()

/**
 * The date-time parsers are tried first so a value with a time still yields its date; a bare ISO
 * date is tried after, and any other text gives null.
 */
private fun String?.toLocalDateOrNull(): LocalDate? {
    val trimmed = this?.trim() ?: return null
    trimmed.toLocalDateTimeOrNull()?.let { return it.toLocalDate() }
    return runCatching { LocalDate.parse(trimmed) }.getOrNull()
}

/**
 * An offset form keeps the clock time at its own offset without converting it, so legs in
 * different offsets are compared by local clock time.
 */
private fun String?.toLocalDateTimeOrNull(): LocalDateTime? {
    val trimmed = this?.trim() ?: return null
    return runCatching { OffsetDateTime.parse(trimmed).toLocalDateTime() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(trimmed) }.getOrNull()
}

/**
 * Maps a raw parsed flight into the add-flight form's fields.
 *
 * The airline is looked up in the catalog by [ScannedFlight.airlineCode] first, then by the
 * carrier of a high-confidence flight-number match. The flight number is the parser's match, or
 * else the normalized whitespace-free input. The date is the local date of the departure.
 *
 * Fields that cannot be resolved are `null`, so a partial scan maps to a partial prefill.
 */
fun ScannedFlight.toFormPrefill(airlines: List<Airline>): ScannedFlightPrefill {
    // Whitespace is removed and letters are uppercased so spaced or lowercase input parses alike;
    // a null number becomes an empty string.
    val raw = flightNumber.orEmpty().filterNot { it.isWhitespace() }.uppercase()
    val match: FlightNumberMatch? = FlightNumberParser(airlines)
        .extractMatches(raw, FlightMatchSource.Title)
        .firstOrNull()

    // Prefer the scanned airline code; fall back to a high-confidence token's carrier.
    val byTell = airlines.byCode(airlineCode)
    // Only a High-confidence match supplies the airline; weaker matches can still supply the
    // flight number.
    val byToken = match
        ?.takeIf { it.confidence == FlightMatchConfidence.High }
        ?.let { airlines.byCode(it.airlineIata) }

    // Prefer the number from the parser; fall back to the normalized raw input.
    val number = (match?.flightNumber ?: normalizeFlightNumber(raw)).ifEmpty { null }

    // An empty number from either source becomes null so the field reads as unresolved, and the
    // scanned code's airline wins when both resolve.
    return ScannedFlightPrefill(
        airline = (byTell ?: byToken),
        flightNumber = number,
        date = departureDateTime.toLocalDateOrNull(),
    )
}

/** Catalog lookup by a 2-char IATA code or 3-char ICAO code, case-insensitive. */
private fun List<Airline>.byCode(code: String?): Airline? {
    val key = code?.trim()?.ifEmpty { null } ?: return null
    return firstOrNull { airline ->
        when (key.length) {
            IATA_LENGTH -> airline.iata.equals(key, ignoreCase = true)
            ICAO_LENGTH -> airline.icao.equals(key, ignoreCase = true)
            else -> false
        }
    }
}
