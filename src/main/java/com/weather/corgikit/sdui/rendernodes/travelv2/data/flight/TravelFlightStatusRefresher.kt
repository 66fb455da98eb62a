package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.weather.corgikit.sdui.rendernodes.travelv2.data.lifecycle.toInstantOrNull
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.repository.TripRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.time.Duration
import java.time.Instant
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Looks up live flight statuses for a trip's trackable legs through
 * [TravelFlightLookupRepository]:
 *
 * - Lookups are shared: one in-flight request per leg, a short TTL cache of answers
 *   (including "no status"), and bulk reads that carry same-flight legs in one call.
 * - Nothing is looked up past the live horizon ([STATUS_REACH]) or after the leg's
 *   tail ([STATUS_TAIL] unless a longer one is asked for).
 * - Every obtained status is saved in [TravelSavedFlightStatusStore] and its flight
 *   identifiers are persisted onto the stored leg under [writeMutex].
 * - Lookup and persistence errors are logged and otherwise swallowed.
 *
 * Whether a saved answer is reused, and whether a failed leg is held off, is decided by
 * [FlightStatusRefreshPolicy].
 */
class TravelFlightStatusRefresher internal constructor(
  private val flightLookupRepository: TravelFlightLookupRepository,
  private val tripRepository: TripRepository,
  private val timeProvider: TimeProvider,
  private val logger: Logger,
  appDispatchers: AppDispatchers,
  private val scope: CoroutineScope = createScope(TAG, dispatcher = appDispatchers.io),
  private val savedStatuses: TravelSavedFlightStatusStore? = null,
  refreshPolicy: Flow<FlightStatusRefreshPolicy> = flowOf(FlightStatusRefreshPolicy()),
) {
  /**
   * Built only by Leg.trackable, so legId, airline, flight number and both airports are never
   * blank.
   */
  data class TrackableLeg(
    val leg: Leg,
    val legId: String,
    val airlineIata: String,
    val flightNumber: String,
    val identIcao: String?,
    val originIcao: String,
    val destinationIcao: String,
    val departureInstant: Instant,
  ) {
    /** Airline+number identity, ignoring case and leading zeros of the number. */
    val flightKey get() = "${airlineIata.uppercase(Locale.ROOT)}${flightNumber.trimStart('0')}"
  }

  /** The current refresh policy; an unreadable source is logged and the last value kept. */
  private val policy: StateFlow<FlightStatusRefreshPolicy> =
    refreshPolicy
      .catch {
        // A failing source ends collection. The last policy, or the default if none arrived, stays
        // in force and later emissions are not picked up.
        logger.w(TAG, LoggingMetaTags.general) { "Refresh policy unreadable; keeping the last one. $it" }
      }
      .stateIn(scope, SharingStarted.Eagerly, FlightStatusRefreshPolicy())

  /** Serializes leg writes to the trip repository. */
  private val writeMutex = Mutex()

  /** Serializes only freshness checks and attempt registration. Keeping the lookup
   *  itself outside this mutex is what makes independent legs parallel. */
  private val attemptMutex = Mutex()

  /** At most one read per leg in flight — concurrent callers share the single request. */
  private val inFlight = ConcurrentHashMap<String, Deferred<Map<String, TravelFlightStatus?>>>()

  /** Short-lived memory of completed reads, by leg ID. */
  private val statusCache = ConcurrentHashMap<String, CompletedAttempt>()

  /** The outcome of one status read; [status] is null when none was obtained. */
  data class CompletedAttempt(
    val status: TravelFlightStatus?,
    val atMillis: Long,
  )

  /** A completed attempt younger than [STATUS_CACHE_TTL], regardless of its outcome. */
  private fun freshAttempt(legId: String): CompletedAttempt? =
    statusCache[legId]?.takeIf { timeProvider.millis - it.atMillis < STATUS_CACHE_TTL.toMillis() }

  /** Whether the policy holds off retrying after this leg's last recorded live failure. */
  private fun heldOffAfterFailure(
    trackable: TrackableLeg,
    entry: SavedLegStatus?,
  ): Boolean {
    // No lastLiveErrorAtMillis = no live failure on record: always retry.
    val failedAtMillis = entry?.lastLiveErrorAtMillis ?: return false
    // This reads the policy's current snapshot, which is the default until the source first emits.
    return policy.value.holdsOffAfterFailure(
      failedAtMillis,
      entry.status?.toFlightStatus(),
      trackable.departureInstant,
      timeProvider.millis,
    )
  }

  /** Writes the status's flight identifiers onto the stored leg when they change it. */
  private suspend fun persistIfChanged(
    tripId: String,
    trackable: TrackableLeg,
    status: TravelFlightStatus,
  ) {
    val refreshed = trackable.leg.withStatus(status)
    // Leg.withStatus returns the leg unchanged when it has no flightDetails. Such legs, and
    // statuses carrying no new identifiers, never cause a write.
    if (refreshed == trackable.leg) return // Nothing new worth a write.
    writeMutex.withLock {
      tripRepository
        .updateLeg(tripId = tripId, legId = trackable.legId, leg = refreshed)
        .onFailure { logger.w(TAG, LoggingMetaTags.general) { "Persisting flight status onto leg ${trackable.legId} failed. $it" } }
    }
  }

  /** The leg with the status's ident and flight ID, each falling back to the stored one. */
  private fun Leg.withStatus(status: TravelFlightStatus): Leg {
    val details = flightDetails ?: return this
    return copy(
      flightDetails =
        details.copy(
          identIcao = status.identIcao ?: details.identIcao,
          faFlightId = status.faFlightId ?: details.faFlightId,
        ),
    )
  }

  /** The leg as a trackable flight, or null when it lacks an identity, a route or a
   *  departure, or departs beyond [STATUS_REACH] or earlier than [tail] ago. */
  private fun Leg.trackable(
    now: Instant,
    tail: Duration = STATUS_TAIL,
  ): TrackableLeg? {
    val legId = id?.takeIf { it.isNotBlank() } ?: return null
    val details = flightDetails ?: return null
    val airlineIata = details.airlineIata?.takeIf { it.isNotBlank() } ?: return null
    val flightNumber = details.flightNumber?.takeIf { it.isNotBlank() } ?: return null
    val originIcao = departureIcao?.takeIf { it.isNotBlank() } ?: return null
    val destinationIcao = arrivalIcao?.takeIf { it.isNotBlank() } ?: return null
    val departureInstant = departureDate.toInstantOrNull() ?: return null
    // The bounds are inclusive. A leg departing exactly at now + STATUS_REACH or exactly at now -
    // tail is still trackable.
    if (departureInstant.isAfter(now.plus(STATUS_REACH))) return null
    if (departureInstant.isBefore(now.minus(tail))) return null
    return TrackableLeg(
      this,
      legId,
      airlineIata,
      flightNumber,
      details.identIcao?.takeIf { it.isNotBlank() },
      originIcao,
      destinationIcao,
      departureInstant,
    )
  }

  /** Other legs of the same flight departing within [SHARED_LOOKUP_SPAN] of [leg]. */
  fun List<TrackableLeg>.sameFlightAs(leg: TrackableLeg): List<TrackableLeg> =
    filter {
      // Same flight ignores case and leading zeros. For example, "aa" + "0123" and "AA" + "123"
      // both give "AA123". Legs up to 12 hours apart in either direction are included.
      it.legId != leg.legId &&
        it.flightKey == leg.flightKey &&
        Duration.between(leg.departureInstant, it.departureInstant).abs() <= SHARED_LOOKUP_SPAN
    }

  /** Refreshes one leg within [STATUS_TAIL]. */
  suspend fun refreshLeg(
    trip: Trip,
    legId: String,
  ): TravelFlightStatus? = refreshLegWithin(trip, legId, STATUS_TAIL, isBackfill = false)

  /** Refreshes one leg across [FLIGHT_STATUS_HISTORY_REACH], bypassing the failure
   *  hold-off and recording a failed read as a failed backfill. */
  suspend fun backfillLeg(
    trip: Trip,
    legId: String,
  ): TravelFlightStatus? = refreshLegWithin(trip, legId, FLIGHT_STATUS_HISTORY_REACH, isBackfill = true)

  private suspend fun refreshLegWithin(
    trip: Trip,
    legId: String,
    tail: Duration,
    isBackfill: Boolean,
  ): TravelFlightStatus? {
    // Without a trip ID nothing could be persisted, so no lookup is made.
    val tripId = trip.id?.takeIf { it.isNotBlank() } ?: return null
    val now = Instant.ofEpochMilli(timeProvider.millis)
    val trackables =
      trip.journeys
        .flatMap { it.legs }
        .mapNotNull { it.trackable(now, tail) }
    // All trip legs are filtered with the same tail. A backfill can therefore reach an older leg
    // and also carry older same-flight legs along.
    val trackable = trackables.firstOrNull { it.legId == legId } ?: return null
    return statusFor(tripId, trackable, trackables.sameFlightAs(trackable), isBackfill)
  }

  /**
   * Resolves [trackable]'s status: a fresh attempt or a saved answer the policy accepts is
   * reused, an in-flight read for the same leg is joined, and otherwise a read is started
   * that carries the uncovered [sameFlight] legs along. The read runs in [scope], so
   * cancelling one caller does not cancel a read another caller awaits. Returns null when
   * no status was obtained or the leg is held off after a failure.
   */
  private suspend fun statusFor(
    tripId: String,
    trackable: TrackableLeg,
    sameFlight: List<TrackableLeg>,
    isBackfill: Boolean = false,
  ): TravelFlightStatus? {
    val legId = trackable.legId
    // Checks that can answer on their own run outside the attempt mutex.
    freshAttempt(legId)?.let { return it.status }
    val saved = savedStatuses?.get(legId, trackable.departureInstant)
    savedAnswer(trackable, saved)?.let { return it }
    // A backfill may still reuse an answer above, but it bypasses the failure hold-off.
    if (!isBackfill && heldOffAfterFailure(trackable, saved)) return null
    val attempt =
      attemptMutex.withLock {
        // A read may have completed while this leg waited for the lock.
        freshAttempt(legId)?.let { return it.status }
        // An existing read is joined as is, even if it was started by another leg or for a
        // different backfill mode.
        inFlight[legId]
          ?: startAttempt(
            tripId,
            // Join only legs that have neither a fresh answer nor a read in flight.
            listOf(trackable) + sameFlight.filter { freshAttempt(it.legId) == null && !inFlight.containsKey(it.legId) },
            failedBackfillOf = legId.takeIf { isBackfill },
          )
      }
    // Awaiting happens outside attemptMutex. The returned map always holds legId, because every
    // attempt registered under legId includes that leg.
    return attempt.await()[legId]
  }

  private fun startAttempt(
    tripId: String,
    legs: List<TrackableLeg>,
    failedBackfillOf: String?,
  ): Deferred<Map<String, TravelFlightStatus?>> {
    val attempt =
      scope.async {
        val statuses = fetch(tripId, legs, failedBackfillOf)
        val attemptedAt = timeProvider.millis
        // The cache is filled inside the read, before the Deferred completes and inFlight is
        // cleared. So a leg always has either a fresh attempt or an in-flight read, and a caller
        // under attemptMutex never starts a duplicate. Failed reads are cached too, so a failure
        // is not retried within STATUS_CACHE_TTL.
        legs.forEach { statusCache[it.legId] = CompletedAttempt(statuses[it.legId], attemptedAt) }
        statuses
      }
    // Registration comes before invokeOnCompletion. If the read finishes in between, the handler
    // runs at once and still clears these entries. In the other order, a finished read could leave
    // stale inFlight entries that later callers would join forever.
    legs.forEach { inFlight[it.legId] = attempt }
    // `remove(key, value)` only clears entries still pointing at this attempt, so a newer
    // attempt registered for the same leg stays.
    attempt.invokeOnCompletion {
      legs.forEach { inFlight.remove(it.legId, attempt) }
    }
    return attempt
  }

  /** The saved status, if the policy accepts it as the answer given its fetch time. */
  private fun savedAnswer(
    trackable: TrackableLeg,
    entry: SavedLegStatus?,
  ): TravelFlightStatus? {
    val stored = entry?.status ?: return null
    val saved = stored.toFlightStatus()
    return saved.takeIf {
      policy.value.answers(
        it,
        stored.fetchedAtMillis,
        trackable.departureInstant,
        timeProvider.millis,
      )
    }
  }

  /**
   * Reads the given same-flight legs in one lookup — a single-flight lookup for one leg, a
   * bulk lookup otherwise — records each leg's outcome in the saved store and persists
   * obtained statuses onto their legs.
   */
  private suspend fun fetch(
    tripId: String,
    legs: List<TrackableLeg>,
    failedBackfillOf: String?,
  ): Map<String, TravelFlightStatus?> {
    val now = Instant.ofEpochMilli(timeProvider.millis)
    // The requested leg is always first and the list is never empty, so the anchor is that leg.
    // Its airline and flight number, leading zeros included, are the ones sent.
    val anchor = legs.first()
    val statuses =
      if (legs.size == 1) {
        flightLookupRepository
          .lookupFlightStatus(
            airlineIata = anchor.airlineIata,
            flightNumber = anchor.flightNumber,
            departureInstant = anchor.departureInstant,
            originIcao = anchor.originIcao,
            destinationIcao = anchor.destinationIcao,
            now = now,
            identIcao = anchor.identIcao,
          ).map { listOf(it) }
      } else {
        flightLookupRepository.lookupFlightStatuses(
          anchor.airlineIata,
          anchor.flightNumber,
          // The first ident any of the legs knows.
          legs.firstNotNullOfOrNull { it.identIcao },
          // One query per leg, in leg order.
          legs.map {
            FlightStatusQuery(
              it.departureInstant,
              it.originIcao,
              it.destinationIcao,
            )
          },
          now,
        )
      }
    // A failed lookup is only logged; its legs are then recorded as failures below.
    statuses.onFailure { error ->
      logger.w(TAG, LoggingMetaTags.general) { "Flight status fetch failed for legs ${legs.map(TrackableLeg::legId)}; keeping the stored flights. $error" }
    }
    val resolved = statuses.getOrNull()
    return legs
      .mapIndexed { index, leg ->
        val status = resolved?.getOrNull(index)
        when {
          status != null -> {
            // The status is saved before the leg write. A failed leg write is only logged and does
            // not undo the save.
            savedStatuses?.saveStatus(leg.legId, leg.departureInstant, status)
            persistIfChanged(tripId, leg, status)
          }

          // Only the leg that asked for the backfill records a failed backfill. Same-flight legs
          // carried along record an ordinary live failure.
          leg.legId == failedBackfillOf -> savedStatuses?.recordFailedBackfill(leg.legId, leg.departureInstant)

          else -> savedStatuses?.recordFailedLiveStatus(leg.legId, leg.departureInstant)
        }
        leg.legId to status
      }.toMap()
  }

  /** Refreshes every trackable leg of [trip] and returns the answers by leg ID. */
  suspend fun refresh(trip: Trip): Map<String, TravelFlightStatus?> =
    coroutineScope {
      val now = Instant.ofEpochMilli(timeProvider.millis)
      trip.journeys
        .flatMap { it.legs }
        .mapNotNull { it.trackable(now) }
        .map { leg -> async { leg.legId to refreshLegWithin(trip, leg.legId, STATUS_TAIL, isBackfill = false) } }
        .awaitAll()
        .toMap()
    }

  private companion object {
    const val TAG = "TravelFlightStatusRefresher"

    val STATUS_REACH: Duration = STATUS_END_BOUND.minus(END_BOUND_SAFETY_MARGIN)

    val STATUS_TAIL: Duration = Duration.ofDays(1)

    /**
     * This applies to failed attempts as well, which throttles retries of a failing leg to one per
     * 45 seconds.
     */
    val STATUS_CACHE_TTL: Duration = Duration.ofSeconds(45)

    val SHARED_LOOKUP_SPAN: Duration = Duration.ofHours(12)
  }
}
