package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportSuggestion
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.upsx.model.Trip
import java.time.Instant
import java.time.OffsetDateTime

/**
 * The set of flights already saved in the user's trips, for spotting a flight that duplicates one.
 *
 * A saved flight is identified by its carrier, flight number and scheduled departure; two flights
 * match when carrier and number agree and the departures lie within [SAME_FLIGHT_TOLERANCE].
 */
internal class SavedFlightIndex private constructor(private val saved: List<Saved>) {

    class Saved(val airline: String, val number: String, val departure: Instant)

    /** True when [candidate] matches a saved flight. */
    operator fun contains(candidate: TravelFlightCandidate): Boolean {
        val need = candidate.toSaved() ?: return false
        /**
         * The tolerance is absolute and inclusive: a saved 10:00 departure matches candidates from
         * 09:00 to 11:00.
         */
        return saved.any { it.airline == need.airline && it.number == need.number &&
            java.time.Duration.between(it.departure, need.departure).abs() <= SAME_FLIGHT_TOLERANCE }
    }

    /**
     * The same check as [contains], run against a calendar-derived suggestion's airline, flight
     * number and event start. All-day events and suggestions without a usable number never match.
     */
    fun containsFlightOf(suggestion: CalendarImportSuggestion): Boolean {
        // An all-day event has no departure time to compare.
        if (suggestion.event.isAllDay) return false
        val airline = suggestion.airlineIata.uppercase()
        val number = normalizeFlightNumber(suggestion.match.flightNumber, airline) ?: return false
        // The event start serves as the departure, with the same inclusive one-hour window.
        return saved.any { it.airline == airline && it.number == number &&
            java.time.Duration.between(it.departure, suggestion.event.start).abs() <= SAME_FLIGHT_TOLERANCE }
    }

    /**
     * Returns a new index that also covers [candidate]'s flight, or this index when the candidate
     * lacks carrier, number or departure.
     */
    operator fun plus(candidate: TravelFlightCandidate): SavedFlightIndex {
        // The index is never modified in place, so callers must keep the returned one.
        val s = candidate.toSaved() ?: return this
        return SavedFlightIndex(saved + s)
    }

    private fun TravelFlightCandidate.toSaved(): Saved? {
        val airline = airlineIata?.uppercase() ?: return null
        val number = normalizeFlightNumber(flightNumber, airline) ?: return null
        val dep = departure.scheduled ?: return null
        return Saved(airline, number, dep)
    }

    companion object {
        /** How far apart two departures may be and still count as the same flight. */
        private val SAME_FLIGHT_TOLERANCE: java.time.Duration = java.time.Duration.ofMinutes(60)

        /**
         * The flight legs across [trips], each with carrier, number and departure instant.
         * Legs missing any of these, or whose departure date does not parse, are skipped.
         */
        private fun savedLegs(trips: List<Trip>): List<Saved> =
            trips.flatMap { trip ->
                trip.journeys.flatMap { journey ->
                    journey.legs.mapNotNull { leg ->
                        val details = leg.flightDetails ?: return@mapNotNull null
                        val airline = details.airlineIata?.uppercase() ?: return@mapNotNull null
                        val number = normalizeFlightNumber(details.flightNumber, airline) ?: return@mapNotNull null
                        // A departureDate that does not parse as an ISO offset date-time drops
                        // only that leg instead of failing the whole index.
                        val scheduled = runCatching { OffsetDateTime.parse(leg.departureDate).toInstant() }
                            .getOrNull() ?: return@mapNotNull null
                        Saved(airline, number, scheduled)
                    }
                }
            }

        /**
         * The only way to build an index from trips, since the constructor is private.
         */
        operator fun invoke(trips: List<Trip>): SavedFlightIndex {
            return SavedFlightIndex(savedLegs(trips))
        }

        /**
         * A flight's number with the airline prefix and leading zeros stripped ("AA0123" and "123"
         * fold together), or null when nothing remains.
         */
        internal fun normalizeFlightNumber(raw: String?, airline: String): String? {
            // Example: raw " aa0123 " with airline "AA" becomes "AA0123", then "0123", then "123";
            // "000" empties and gives null. The airline must already be uppercase, since the
            // prefix removal is case-sensitive.
            return raw?.trim()?.uppercase()?.removePrefix(airline)
                ?.trim()?.trimStart('0')?.takeIf { it.isNotEmpty() }
        }
    }
}
