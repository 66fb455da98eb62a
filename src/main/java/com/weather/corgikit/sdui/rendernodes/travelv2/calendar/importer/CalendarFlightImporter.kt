/*
 * Resolves calendar flight suggestions into flight lookups and saves user-confirmed legs as a
 * trip. Both resolve and resolveAll go through lookUp. For timed events, lookUp trims the raw
 * results with nearWithOnwardLegs, which uses departsNear and connectsTo. Every result, including
 * Deferred ones from resolveAll, is stored in lookupCache under lookupKey. Saving is separate:
 * save takes a SavedFlightIndex, such as the one savedFlights builds, and skips legs already in
 * it.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.importer

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.scan.CalendarImportSuggestion
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.journeysForConnectingFlights
import com.weather.upsx.repository.TripRepository
import com.weather.util.datetime.TimeProvider
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Turns a calendar scan suggestion into a resolved flight and, once the user confirms, a saved trip.
 *
 * Lookups ([resolve], [resolveAll]) cache their results in [lookupCache]; writing ([save]) is a
 * separate step that only runs for legs the caller passes in.
 */
class CalendarFlightImporter(
    private val lookup: TravelFlightLookupRepository,
    private val tripRepository: TripRepository,
    private val timeProvider: TimeProvider,
    /** Resolutions keyed by [lookupKey]. */
    private val lookupCache: CalendarFlightLookupCache,
    /** Bounded fan-out during [resolveAll]. */
    private val maxConcurrentLookups: Int = DEFAULT_MAX_CONCURRENT_LOOKUPS,
    /** Upper bound on lookups one [resolveAll] may start. */
    private val maxLookupsPerScan: Int = DEFAULT_MAX_LOOKUPS_PER_SCAN,
) {
    /**
     * Resolves the exact flight a suggestion represents with a fresh lookup of the calendar-supplied
     * flight number and date.
     *
     * For timed events, results departing outside [DEPARTURE_TOLERANCE] of the event's start are
     * discarded, so a near-miss resolves to [CalendarFlightResolution.NotFound].
     */
    private suspend fun lookUp(suggestion: CalendarImportSuggestion): CalendarFlightResolution {
        val event = suggestion.event
        // Leading zeros are dropped, so "0042" becomes "42"; an all-zero number such as "000"
        // would trim to empty, so the original text is kept instead.
        val flightNumber = suggestion.match.flightNumber
            .trimStart('0')
            .ifEmpty { suggestion.match.flightNumber }
        // Repository exceptions become a failed Result, so every outcome is reported as a
        // resolution rather than thrown.
        val rawResult = try {
            if (event.isAllDay) {
                // A date-only event has no clock time to anchor anything to, so the lookup stays
                // date-only too.
                lookup.lookupScheduled(suggestion.airlineIata, flightNumber, suggestion.travelDate)
            } else {
                // Timed events are looked up around the event's start and trimmed to the near
                // matches plus their onward legs.
                lookup.lookupScheduledAround(suggestion.airlineIata, flightNumber, event.start)
                    .map { near -> nearWithOnwardLegs(near, event.start) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the surrounding coroutine still cancels instead of
            // reporting Failed.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // A failed lookup returns early with Failed carrying the cause.
        val candidates = rawResult.getOrElse { return CalendarFlightResolution.Failed(it) }

        // Several candidates resolve on their own only when connectingLegChain accepts them as one
        // chain; otherwise the user must pick one.
        return when (candidates.size) {
            0 -> CalendarFlightResolution.NotFound
            1 -> CalendarFlightResolution.Resolved(candidates.single())
            else -> connectingLegChain(candidates)?.let { CalendarFlightResolution.Resolved(it) }
                ?: CalendarFlightResolution.NeedsChoice(candidates)
        }
    }

    /**
     * Whether a candidate's scheduled departure lies within [DEPARTURE_TOLERANCE] of [start].
     * A candidate without a scheduled departure counts as near.
     */
    private fun departsNear(candidate: TravelFlightCandidate, start: Instant): Boolean {
        val scheduled = candidate.departure.scheduled ?: return true
        // The gap counts in either direction: with a start of 19:30, a departure at 08:00 (11.5 h)
        // is near, while one at 07:00 (12.5 h) is not.
        return Duration.between(scheduled, start).abs() <= DEPARTURE_TOLERANCE
    }

    /**
     * A stable key for one suggestion: the carrier, the normalized flight number, and the moment
     * the lookup depends on — the travel date for all-day events, the event's start otherwise.
     */
    private fun lookupKey(suggestion: CalendarImportSuggestion): String {
        // The key normalizes with SavedFlightIndex rather than the zero trimming lookUp uses, and
        // a null result is written as an empty segment.
        val flightNumber = SavedFlightIndex.normalizeFlightNumber(
            suggestion.match.flightNumber,
            suggestion.airlineIata,
        ).orEmpty()
        // Two timed events for the same flight on the same day get separate keys because their
        // start instants differ.
        val instant = if (suggestion.event.isAllDay) {
            "day:${suggestion.travelDate}"
        } else {
            "at:${suggestion.event.start}"
        }
        return "${suggestion.airlineIata}|$flightNumber|$instant"
    }

    /**
     * Keeps the candidates departing near [start], extended by the onward legs of the
     * latest-departing near match.
     *
     * Onward legs are followed from the remaining candidates as long as exactly one of them
     * connects to the current leg. They are only kept when the near matches plus those legs form
     * one recognized connecting chain; otherwise only the near matches are returned.
     */
    private fun nearWithOnwardLegs(
        candidates: List<TravelFlightCandidate>,
        start: Instant,
    ): List<TravelFlightCandidate> {
        val near = candidates.filter { departsNear(it, start) }
        // The chain is extended from the latest near departure. If no near candidate has a
        // scheduled time, the near list is returned unchanged.
        var cursor = near.filter { it.departure.scheduled != null }
            .maxByOrNull { it.departure.scheduled ?: Instant.MIN }
            ?: return near
        // Only candidates that are not near can become onward legs.
        val rest = candidates - near.toSet()
        val onward = ArrayList<TravelFlightCandidate>()
        while (true) {
            // The loop stops when no candidate connects or when more than one does. Excluding legs
            // already in onward keeps it from revisiting a leg, so it always ends.
            cursor = rest.filter { it !in onward && cursor.connectsTo(it) }.singleOrNull() ?: break
            onward += cursor
        }
        val chained = near + onward
        // Onward legs that do not form a recognized chain with the near matches are dropped, not
        // returned as extra choices.
        return if (onward.isNotEmpty() && connectingLegChain(chained) != null) chained else near
    }

    /** Resolves one suggestion and caches the result under its [lookupKey]. */
    suspend fun resolve(suggestion: CalendarImportSuggestion): CalendarFlightResolution =
        lookUp(suggestion).also { lookupCache.putAll(mapOf(lookupKey(suggestion) to it)) }

    /**
     * Resolves every suggestion, up to [maxConcurrentLookups] at a time, and caches the results.
     * Suggestions past [maxLookupsPerScan] are not looked up.
     */
    suspend fun resolveAll(
        suggestions: List<CalendarImportSuggestion>,
    ): Map<String, CalendarFlightResolution> = coroutineScope {
        // Every suggestion gets its own async at once, but at most maxConcurrentLookups of them
        // hold a permit and run lookUp at the same time.
        val budget = Semaphore(maxConcurrentLookups)
        val fresh = suggestions.mapIndexed { index, it ->
            async {
                // With the default cap of 50 and 60 suggestions, indices 50 to 59 become Deferred
                // without any lookup.
                val resolution = if (index >= maxLookupsPerScan) {
                    CalendarFlightResolution.Deferred
                } else {
                    budget.withPermit { lookUp(it) }
                }
                // When two suggestions share a key, toMap keeps the later one.
                lookupKey(it) to resolution
            }
        }.awaitAll().toMap()
        // The cache is written once, only after every lookup has finished.
        lookupCache.putAll(fresh)
        fresh
    }

    /**
     * Writes the user-confirmed [legs] as one saved trip.
     *
     * No-ops when any leg is already in [saved]. The event's time zone is used when it is a valid
     * zone id, the device zone otherwise. Fails with [UnsavableFlightException] when the legs can't
     * be turned into journeys.
     */
    internal suspend fun save(
        suggestion: CalendarImportSuggestion,
        legs: List<TravelFlightCandidate>,
        saved: SavedFlightIndex,
    ): Result<Unit> {
        // If any leg is already saved, nothing is written and success is returned, so confirming
        // twice does not create a duplicate trip.
        if (legs.any { it in saved }) return Result.success(Unit)

        // ZoneId.of throws on a malformed id; runCatching turns that into null, so the device zone
        // is used.
        val zone = suggestion.event.timeZoneId?.let { id -> runCatching { ZoneId.of(id) }.getOrNull() }
            ?: timeProvider.zoneId
        // Legs that journeysForConnectingFlights cannot turn into journeys fail with
        // UnsavableFlightException before anything is written.
        val journeys = journeysForConnectingFlights(legs, zone, suggestion.match.airlineName)
            ?: return Result.failure(UnsavableFlightException())
        return try {
            // A blank event title is passed as null, and map discards the created trip so callers
            // see only success or failure.
            tripRepository.createTrip(suggestion.event.title?.takeIf { it.isNotBlank() }, journeys)
                .map { }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** The saved-flight index built from the currently saved trips. */
    internal suspend fun savedFlights(): Result<SavedFlightIndex> = try {
        // A failed getTrips result is passed through unchanged; thrown exceptions are wrapped the
        // same way as in save.
        tripRepository.getTrips().map { SavedFlightIndex(it) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        /**
         * The tolerance applies on both sides of the start, which gives a 24-hour window.
         */
        val DEPARTURE_TOLERANCE: Duration = Duration.ofHours(12)

        const val DEFAULT_MAX_CONCURRENT_LOOKUPS = 3

        const val DEFAULT_MAX_LOOKUPS_PER_SCAN = 50
    }
}
