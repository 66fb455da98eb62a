/*
 * Builds the extra details each trip card shows, keyed by leg, and the destination cities keyed by
 * trip id. forTrips holds a mutex and either returns the memo or calls resolve. resolve reads the
 * two settings, prunes the saved status store, then looks up airports concurrently; their time
 * zones feed the single risk call and the local card times. Each flight leg is sorted into exactly
 * one path: an in-window or possibly airborne leg gets a live read, a leg that has landed gets a
 * backfill read, and any other leg gets no read. Fresh and saved statuses are merged per leg
 * before the extras are built. Every lookup reports failure through one shared AtomicBoolean,
 * which decides whether the result is memoized.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airport.TravelAirportDetails
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FLIGHT_STATUS_HISTORY_REACH
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightPunctualityPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.SavedLegStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelSavedFlightStatusStore
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.isFinalAt
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.toFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.returnJourney
import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaDetails
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaRisk
import com.weather.corgikit.sdui.rendernodes.youtabs.TripCardExtras
import com.weather.upsx.model.Journey
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

import java.time.Duration
import java.time.Instant
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

/**
 * Resolves the per-leg details the trip cards show for a set of trips — local departure and
 * arrival times, the flight's risk and its status — plus each trip's destination cities, and
 * memoizes the result for [MEMO_TTL_MILLIS] per trip list.
 *
 * Each lookup fails on its own: a failed airport, risk or status lookup is left out of the result
 * without aborting the others, and a result with any failed lookup is not memoized, so the next
 * read retries it. Lookups run at most [maxConcurrentCalls] at a time.
 *
 * A live status is read for flight legs departing between [STATUS_WINDOW_BEFORE] before and
 * [STATUS_WINDOW_AFTER] after now, and for departed legs that may still be in the air, unless a
 * final saved status already covers them. Departed legs past that get a backfill read while they
 * still need one, at most [MAX_FAILED_BACKFILLS] failed tries and not within
 * [BACKFILL_RETRY_BACKOFF] of the last error.
 */
class TravelTripCardDetailsLookup(
    private val resolveAirport: suspend (code: String, icao: String?) -> TravelAirportDetails?,
    private val riskFor: suspend (trips: List<Trip>, now: Instant, airportTimeZones: Map<String, String>) -> (Leg) -> TripAgendaRisk?,
    private val refreshStatus: suspend (trip: Trip, legId: String) -> TravelFlightStatus?,
    private val backfillStatus: suspend (trip: Trip, legId: String) -> TravelFlightStatus?,
    private val savedStatuses: TravelSavedFlightStatusStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val maxConcurrentCalls: Int = DEFAULT_MAX_CONCURRENT_CALLS,
    private val punctualityPolicy: Flow<FlightPunctualityPolicy> = flowOf(FlightPunctualityPolicy()),
    private val delayHoursFormat: Flow<Boolean> = flowOf(true),
) {
    /**
     * The trip list the cached details were built for; it is compared by list equality on the next
     * read, and only memoMutex guards it.
     */
    private var memo: Pair<List<Trip>, TripAgendaDetails>? = null
    /**
     * Clock time read at the start of the resolve that produced memo, so the TTL counts from the
     * start of that resolve, not from when it finished.
     */
    private var memoAtMillis: Long = 0L
    /**
     * Serializes forTrips, so at most one resolve runs at a time and memo and memoAtMillis are
     * always updated together.
     */
    private val memoMutex = Mutex()

    // Each trip reduced to its first journey holding only the given leg.
    private fun List<Pair<Trip, Leg>>.asTrips(): List<Trip> = map { (trip, leg) ->
        val journeys = trip.journeys.take(1).map { journey -> journey.copy(legs = listOf(leg)) }
        // A trip with no journeys comes back with an empty journey list, so the given leg is
        // dropped from the copy sent to the risk lookup.
        trip.copy(journeys = journeys)
    }

    // The arrival (live, scheduled or planned) plus a grace period, after which the flight is taken as over.
    private fun Leg.backfillDueAt(saved: TravelFlightStatus?): Instant? =
        (saved?.liveArrival ?: saved?.scheduledArrival ?: flightTimes(null).second)?.plus(BACKFILL_ARRIVAL_GRACE)

    /**
     * A departure date that cannot be parsed counts as not departed, so that leg never enters the
     * departed or backfill paths.
     */
    private fun Leg.departedBefore(instant: Instant): Boolean =
        departureDate.toInstantOrNull()?.isBefore(instant) == true

    /**
     * Both ends are inclusive; with now at 12:00 on day one, departures from 00:00 that day
     * through 12:00 on day three qualify.
     */
    private fun Leg.departsWithin(now: Instant, before: Duration, after: Duration): Boolean {
        val departure = departureDate.toInstantOrNull() ?: return false
        return !departure.isBefore(now.minus(before)) && !departure.isAfter(now.plus(after))
    }

    // Departure and arrival, preferring live over scheduled status times over the plan's own.
    private fun Leg.flightTimes(status: TravelFlightStatus?): Pair<Instant?, Instant?> {
        // A status's scheduled departure overrides the plan's date and also anchors the planned
        // arrival below.
        val scheduledDeparture = status?.scheduledDeparture ?: departureDate.toInstantOrNull()
        val plannedArrival = flightArrivalOrNull(scheduledDeparture, arrivalDate.toInstantOrNull())
        val departure = status?.liveDeparture ?: scheduledDeparture
        val arrival = status?.liveArrival ?: status?.scheduledArrival ?: plannedArrival
        return departure to arrival
    }

    /**
     * No arrival from any source means no due time, so the leg is treated as landed and may go to
     * the backfill path instead of a live read.
     */
    private fun Leg.mayStillBeFlying(saved: TravelFlightStatus?, now: Instant): Boolean {
        val dueAt = backfillDueAt(saved) ?: return false
        // Example: a live arrival at 10:00 plus the 2-hour grace gives 12:00, so at 11:59 the leg
        // still gets a live read and from 12:00 on it does not.
        return now.isBefore(dueAt)
    }

    // A departed leg needs a backfill read unless it is out of the history reach, already final,
    // fetched after it was due, out of failed tries, or still within the retry backoff.
    private fun Leg.needsBackfill(departure: Instant, saved: SavedLegStatus?, now: Instant): Boolean {
        // Departures older than the history reach are never backfilled, however few reads have
        // failed.
        if (departure.isBefore(now.minus(FLIGHT_STATUS_HISTORY_REACH))) return false
        val savedStatus = saved?.status
        val status = savedStatus?.toFlightStatus()
        if (status != null && status.isFinalAt(departure, now)) return false
        // Without any arrival time the leg counts as due 12 hours after departure.
        val dueAt = backfillDueAt(status) ?: departure.plus(STATUS_WINDOW_BEFORE)
        // A status fetched at or after the due time already reflects the landed flight, so a
        // further read would add nothing.
        if (savedStatus != null && savedStatus.fetchedAtMillis >= dueAt.toEpochMilli()) return false
        // After two recorded failures the leg is never backfilled again, and it keeps whatever
        // saved status it has.
        if ((saved?.failedBackfills ?: 0) >= MAX_FAILED_BACKFILLS) return false
        // With no recorded error the leg is backfilled at once.
        val lastErrorAt = saved?.lastErrorAtMillis?.let { Instant.ofEpochMilli(it.toLong()) } ?: return true
        // Example: a last error at 08:00 plus the 6-hour backoff allows the next try from 14:00
        // on, 14:00 included.
        return !now.isBefore(lastErrorAt.plus(BACKFILL_RETRY_BACKOFF))
    }

    /**
     * Every child lookup goes through safely, so only cancellation fails this scope; ordinary
     * errors just set anyLookupFailed.
     */
    private suspend fun resolve(trips: List<Trip>, anyLookupFailed: AtomicBoolean): TripAgendaDetails = coroutineScope {
        // Read once, so every window, horizon and backoff check below uses the same instant.
        val now = Instant.ofEpochMilli(timeProvider.millis)
        val legPairs = trips.flatMap { trip -> trip.journeys.flatMap { journey -> journey.legs.map { trip to it } } }
        // Returns early before the settings are read or the saved store is pruned, so an empty
        // trip list leaves saved statuses untouched.
        if (legPairs.isEmpty()) return@coroutineScope TripAgendaDetails.none

        // A setting that cannot be read falls back to its default.
        val tolerance = punctualityPolicy.catch { cause ->
            logger.w(TAG, LoggingMetaTags.general) { "Tolerance unreadable; using the default. $cause" }
        }.firstOrNull() ?: FlightPunctualityPolicy()

        // Only the first emitted value is used; an empty flow also falls back to hours.
        val delayHours = delayHoursFormat.catch { cause ->
            logger.w(TAG, LoggingMetaTags.general) { "Delay format unreadable; using hours. $cause" }
        }.firstOrNull() ?: true

        // Saved statuses are kept only for legs still in the trips.
        savedStatuses.retainOnly(legPairs.mapNotNull { (_, leg) -> leg.id?.takeIf { it.isNotBlank() } }.toSet())

        // One permit pool is shared by the airport lookups and both kinds of status lookup; the
        // single risk call does not take a permit.
        val semaphore = Semaphore(maxConcurrentCalls)

        // Every distinct airport of the legs, plus the arrival of each trip's first journey.
        val outboundLastLegs = trips.mapNotNull { trip -> trip.journeys.firstOrNull()?.legs?.lastOrNull() }
        // Each trip's outbound arrival is added so a destination city can be found for it.
        val arrivalAirports = outboundLastLegs.map { it.arrival to it.arrivalIcao }
        val airportRefs = (legPairs.flatMap { (_, leg) -> listOf(leg.departure to leg.departureIcao, leg.arrival to leg.arrivalIcao) } + arrivalAirports)
            .mapNotNull { (code, icao) -> code?.takeIf { it.isNotBlank() }?.let { it to icao?.takeIf { value -> value.isNotBlank() } } }
            .distinctBy { it.first }
        // An airport whose lookup failed is absent from the map, so its legs get no time zone and
        // it yields no city. Where a code appears more than once, distinctBy keeps the ICAO of its
        // first occurrence.
        val airports = airportRefs
            .map { (code, icao) ->
                async { code to semaphore.withPermit { safely(anyLookupFailed) { resolveAirport(code, icao) } } }
            }
            .awaitAll()
            .mapNotNull { (code, details) -> details?.let { code to it } }
            .toMap()
        // Only airports that report an IANA zone are included, and this map is the one passed to
        // the risk lookup.
        val airportTimeZones = airports.entries.mapNotNull { (code, details) -> details.ianaTimeZone?.let { code to it } }.toMap()

        // The risk is read only for flight legs whose risk point lies within the horizon.
        val flightLegs = legPairs.filter { it.second.flightDetails != null }
        val riskLegs = flightLegs.filter { (_, leg) -> leg.riskPointWithinHorizon(now) != null }
        // One function covers every leg; a leg outside riskLegs simply gets whatever it returns,
        // and that may be null.
        val riskFn: (Leg) -> TripAgendaRisk? = if (riskLegs.isEmpty()) {
            { _: Leg -> null }
        } else {
            // Risk is fetched in a single call, with each leg sent as a one-leg trip. If the call
            // fails, every leg gets no risk and the result is not memoized.
            safely(anyLookupFailed) { riskFor(riskLegs.asTrips(), now, airportTimeZones) } ?: { _: Leg -> null }
        }

        // A leg without an id or a parseable departure has no saved key and so no saved status.
        val savedLegStatuses = flightLegs
            .mapNotNull { (_, leg) ->
                val (legId, departure) = leg.savedStatusKey() ?: return@mapNotNull null
                savedStatuses.get(legId, departure)?.let { leg to it }
            }
            .toMap()
        val savedFlightStatuses = savedLegStatuses
            .mapNotNull { (leg, saved) -> saved.status?.toFlightStatus()?.let { leg to it } }
            .toMap()

        // Final outcomes need no further read.
        val finalStatuses = savedFlightStatuses.filter { (leg, status) ->
            val departure = leg.departureDate.toInstantOrNull() ?: return@filter false
            // A saved status that is final removes the leg from both live and backfill reads.
            status.isFinalAt(departure, now)
        }
        // The two windows cannot overlap: a departure exactly 12 hours ago is in the window, not
        // departed. Departures more than 48 hours ahead fall in neither and get no status.
        val inWindowLegs = flightLegs.filter { (_, leg) -> leg.departsWithin(now, STATUS_WINDOW_BEFORE, STATUS_WINDOW_AFTER) }
        val departedLegs = flightLegs.filter { (_, leg) -> leg.departedBefore(now.minus(STATUS_WINDOW_BEFORE)) }
        val departedUnfinished = departedLegs.filter { (_, leg) -> leg !in finalStatuses }
        // A departed leg is read live while it is within its arrival grace, as it may still be
        // flying.
        val stillFlying = departedUnfinished.filter { (_, leg) -> leg.mayStillBeFlying(savedFlightStatuses[leg], now) }
        // A leg without a usable id cannot be read and is silently skipped.
        val liveLegs = (inWindowLegs.filter { (_, leg) -> leg !in finalStatuses } + stillFlying)
            .mapNotNull { (trip, leg) -> leg.id?.takeIf { it.isNotBlank() }?.let { Triple(trip, leg, it) } }
        // Removing the still-flying legs keeps the live and backfill lists disjoint, so no leg is
        // read twice.
        val backfillLegs = (departedUnfinished - stillFlying.toSet())
            .mapNotNull { (trip, leg) ->
                val (legId, departure) = leg.savedStatusKey() ?: return@mapNotNull null
                if (leg.needsBackfill(departure, savedLegStatuses[leg], now)) {
                    Triple(trip, leg, legId)
                } else {
                    null
                }
            }

        // Results are keyed by Leg, and a null or failed read leaves the leg without an entry.
        val fetchedStatuses = (liveLegs.map { (trip, leg, legId) ->
            async { leg to semaphore.withPermit { safely(anyLookupFailed) { refreshStatus(trip, legId) } } }
        } + backfillLegs.map { (trip, leg, legId) ->
            async { leg to semaphore.withPermit { safely(anyLookupFailed) { backfillStatus(trip, legId) } } }
        }).awaitAll()
            .mapNotNull { (leg, status) -> status?.let { leg to it } }
            .toMap()

        // In the window a final saved status wins over a fresh read; past it the fresh read wins
        // over the saved status.
        val inWindowSet = inWindowLegs.map { it.second }.toSet()
        val departedSet = departedLegs.map { it.second }.toSet()
        // A leg in neither window is left without a status even if a saved one exists.
        val resolvedStatuses: Map<Leg, TravelFlightStatus> = flightLegs
            .mapNotNull { (_, leg) ->
                val status = when (leg) {
                    in inWindowSet -> finalStatuses[leg] ?: fetchedStatuses[leg]
                    in departedSet -> fetchedStatuses[leg] ?: savedFlightStatuses[leg]
                    else -> null
                }
                status?.let { leg to it }
            }
            .toMap()

        // Only flight legs carry flight times, a risk and a status.
        val perLeg = legPairs.associate { (_, leg) ->
            val status = resolvedStatuses[leg]
            val flight = leg.flightDetails != null
            val (departure, arrival) = if (flight) {
                leg.flightTimes(status)
            } else {
                // A non-flight leg gets no time even if its plan has dates.
                null to null
            }
            val risk = if (flight) riskFn(leg) else null
            leg to TripCardExtras(
                risk,
                tripCardTime(departure, leg.departure?.let { airportTimeZones[it] }),
                tripCardTime(arrival, leg.arrival?.let { airportTimeZones[it] }),
                if (flight) {
                    // Both window flags are passed so the status can be shown differently before
                    // and after departure.
                    tripAgendaStatus(status, leg in inWindowSet, leg in departedSet, tolerance, delayHours)
                } else {
                    null
                },
            )
        }

        // Trip id to the city of the chosen journey's final arrival airport.
        fun destinationCities(
            trips: List<Trip>,
            airports: Map<String, TravelAirportDetails>,
            journeyOf: (Trip) -> Journey?,
        ): Map<String, String> = trips.mapNotNull { trip ->
            val id = trip.id?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // The last leg of the journey is its final arrival.
            val arrivalCode = journeyOf(trip)?.legs?.lastOrNull()?.arrival ?: return@mapNotNull null
            // A city is found only if that airport's lookup succeeded and returned a non-blank
            // city.
            val city = airports[arrivalCode]?.city?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            id to city
        }.toMap()

        // Both maps use the same airport lookups; a trip with no return journey has no entry in
        // the return map.
        val firstCities = destinationCities(trips, airports) { trip -> trip.journeys.firstOrNull() }
        val returnCities = destinationCities(trips, airports) { trip -> trip.returnJourney() }

        logger.d(TAG, LoggingMetaTags.routines) {
            "card details: legs=${legPairs.size} airports=${airports.size} risk=${riskLegs.size} statuses=${resolvedStatuses.size} live=${liveLegs.size} backfill=${backfillLegs.size} saved=${savedLegStatuses.size}"
        }
        // When no lookup failed this value is memoized by forTrips.
        TripAgendaDetails.of(perLeg, firstCities, returnCities)
    }

    // Runs one lookup; a failure marks the result as not to be memoized and yields null.
    private suspend fun <T> safely(failed: AtomicBoolean, block: suspend () -> T): T? =
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation must propagate so the scope and the caller stop; swallowing it would
            // turn a cancelled read into a silent null.
            throw e
        } catch (e: Exception) {
            failed.set(true)
            logger.d(TAG, LoggingMetaTags.routines) { "card details: a lookup failed; leaving it out; error=$e" }
            null
        }

    /**
     * The same id and departure pair keys both the saved lookups and backfill decisions, so a leg
     * whose departure moves no longer finds its old entry.
     */
    private fun Leg.savedStatusKey(): Pair<String, Instant>? {
        val legId = id?.takeIf { it.isNotBlank() } ?: return null
        val departure = departureDate.toInstantOrNull() ?: return null
        return legId to departure
    }

    /**
     * Callers wait for any running resolve, and afterwards a caller with the same trips is served
     * the fresh memo.
     */
    suspend fun forTrips(trips: List<Trip>): TripAgendaDetails = memoMutex.withLock {
        val now = timeProvider.millis
        val cached = memo
        // Serve the cache only while it is both for this exact set and still fresh.
        if (cached != null && cached.first == trips && now - memoAtMillis < MEMO_TTL_MILLIS) {
            return@withLock cached.second
        }
        val anyLookupFailed = AtomicBoolean(false)
        val resolved = resolve(trips, anyLookupFailed)
        // On any failure the old memo stays in place and can still be served for its own trips
        // until it expires.
        if (!anyLookupFailed.get()) {
            memo = trips to resolved
            memoAtMillis = now
        }
        resolved
    }

    companion object {
        const val DEFAULT_MAX_CONCURRENT_CALLS = 3
        const val MAX_FAILED_BACKFILLS = 2
        /**
         * Example: a memo stored at t=0 is served up to t=29,999 ms, and a read at t=30,000
         * resolves again.
         */
        const val MEMO_TTL_MILLIS = 30_000L
        private const val TAG = "TravelTripCardDetails"

        val RISK_HORIZON: Duration = Duration.ofDays(14)
        val STATUS_WINDOW_BEFORE: Duration = Duration.ofHours(12)
        val STATUS_WINDOW_AFTER: Duration = Duration.ofHours(48)
        /**
         * Example: a scheduled arrival at 18:00 makes the leg due at 20:00, both for the live-read
         * cutoff and for the backfill check.
         */
        val BACKFILL_ARRIVAL_GRACE: Duration = Duration.ofHours(2)
        val BACKFILL_RETRY_BACKOFF: Duration = Duration.ofHours(6)
    }
}
