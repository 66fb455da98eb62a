package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarEvent
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarSource
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.detection.FlightNumberParser
import com.weather.upsx.model.Trip
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.TimeProvider
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Reads the [CalendarSource] across the scan window and turns each event that looks like a flight
 * into a [CalendarImportSuggestion], flagging events that match a flight already saved in a trip and
 * collapsing duplicate copies of the same event.
 *
 * Only the first high-confidence match of an event is used; matches without an airline code are
 * dropped.
 */
class CalendarImportScanner(
    private val parser: FlightNumberParser,
    private val windowPolicy: ScanWindowPolicy,
    private val timeProvider: TimeProvider,
    private val dispatchers: AppDispatchers,
) {

    /**
     * Scans [calendarIds] over the scan window and returns the suggestions, or the failure of reading
     * the events as a [Result]. Cancellation is rethrown.
     */
    suspend fun scan(
        source: CalendarSource,
        calendarIds: Set<String>,
        existingTrips: List<Trip>,
    ): Result<List<CalendarImportSuggestion>> {
        val events =
            try {
                source.events(calendarIds, windowPolicy.window())
            } catch (e: CancellationException) {
                // Cancellation must propagate rather than become a failed Result, so it is caught
                // before the general Exception.
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
        // Classification runs on the default dispatcher only after a successful read; a failure is
        // returned unchanged.
        return events.map { withContext(dispatchers.default) { classify(it, existingTrips) } }
    }

    internal fun classify(
        events: List<CalendarEvent>,
        existingTrips: List<Trip>,
    ): List<CalendarImportSuggestion> {
        val savedFlights = savedFlightKeys(existingTrips)
        val suggestions = mutableListOf<CalendarImportSuggestion>()
        // Duplicates collapse before sorting, so the first copy in source order is kept;
        // suggestions come out in start order.
        events
            .asSequence()
            .distinctBy { dedupeKey(it) }
            .sortedBy { it.start }
            .forEach { event ->
                val parsed = parser.detectFlights(event.title.orEmpty(), event.notes)
                // Only the first high-confidence match counts; an event with none yields no
                // suggestion.
                val match = parsed.highConfidenceMatches.firstOrNull() ?: return@forEach
                // A match without an airline code is never keyed or compared, so the event is
                // skipped.
                val airline = match.airlineIata ?: return@forEach
                val date = event.localDate()
                // Example: uid "abc", start 1000 epoch millis, match UA 123 gives
                // "flight:abc@1000:UA123".
                suggestions +=
                    CalendarImportSuggestion(
                        key = "flight:${dedupeKey(event)}:${airline}${match.flightNumber}",
                        event = event.withoutNotes(),
                        match = match,
                        airlineIata = airline,
                        travelDate = date,
                        possibleDuplicate = savedFlights.any { it.matches(airline, match.flightNumber, date) },
                    )
            }
        return suggestions
    }

    /** Stable identity for a calendar event, used to collapse duplicate copies and label keys. */
    private fun dedupeKey(event: CalendarEvent): String =
        "${event.uid ?: "untitled:${event.title.orEmpty().trim().lowercase()}"}@${event.start.toEpochMilli()}"

    private fun CalendarEvent.localDate(): LocalDate {
        // A missing or unrecognised zone id falls back to the time provider's zone instead of
        // failing.
        val zone = timeZoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: timeProvider.zoneId
        return start.atZone(zone).toLocalDate()
    }

    /**
     * Flattens already-saved trips into (airline, flight#, leg-date) keys for the duplicate probe.
     * Legs without flight details or with an unparseable departure date are skipped.
     */
    private fun savedFlightKeys(existingTrips: List<Trip>): List<SavedFlight> =
        existingTrips.flatMap { trip ->
            trip.journeys.flatMap { journey ->
                journey.legs.mapNotNull { leg ->
                    val details = leg.flightDetails ?: return@mapNotNull null
                    // The leg date is taken in the offset written in departureDate, not a calendar
                    // zone.
                    val date =
                        runCatching { OffsetDateTime.parse(leg.departureDate).toLocalDate() }.getOrNull()
                            ?: return@mapNotNull null
                    SavedFlight(iata = details.airlineIata ?: return@mapNotNull null, number = details.flightNumber ?: return@mapNotNull null, departure = date)
                }
            }
        }

    private fun CalendarEvent.withoutNotes(): CalendarEvent = copy(notes = null)

    /**
     * Example: saved "0123" on day D matches "123" on D-1, D or D+1, not D+2.
     */
    class SavedFlight(
        val iata: String,
        val number: String,
        val departure: LocalDate,
    ) {
        /** Same airline + same number (leading zeros ignored) departing within one day of [date]. */
        fun matches(
            iata: String,
            number: String,
            date: LocalDate,
        ): Boolean =
            this.iata.equals(iata, ignoreCase = true) &&
                this.number.trimStart('0') == number.trimStart('0') &&
                !departure.isBefore(date.minusDays(1)) &&
                !departure.isAfter(date.plusDays(1))
    }
}
