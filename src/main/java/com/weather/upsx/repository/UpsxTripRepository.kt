/*
 * Keeps a user's trips in a cache and publishes them on a shared flow, in front of a remote trip
 * service. Every public call first checks that the current user is registered, then sends its
 * request through a helper that refreshes the token and retries once on an unauthorized failure.
 * Reads go through a mutex and a 30-second cache that is tagged with a generation number. Each
 * successful mutation clears that cache and re-reads the trips so the flow gets the new list. A
 * user-change event bumps a second counter, clears the cache and empties the flow's replay, so
 * results from before the change are neither cached nor emitted.
 */
package com.weather.upsx.repository

import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.TripService
import com.weather.upsx.internal.repository.service.upsx.TokenRefresher
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Journey
import com.weather.upsx.model.JourneyLabel
import com.weather.upsx.model.Leg
import com.weather.upsx.model.Trip
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class UpsxTripRepository(
    internal val tripService: TripService,
    private val userTypeProvider: CurrentUserTypeProvider,
    private val tokenRefresher: TokenRefresher,
    private val logger: Logger,
    userChanges: Flow<UserChangedEvent> = emptyFlow(),
    private val timeSource: TimeSource = TimeSource.Monotonic,
    scope: CoroutineScope = createScope("UpsxTripRepository", dispatcher = Dispatchers.IO),
) : TripRepository {

    /**
     * One cached trip list, with the tripsGeneration it was fetched under and when it was fetched.
     * A later read uses both fields to decide whether the list is still valid.
     */
    class CachedTrips(
        val trips: List<Trip>,
        val generation: Long,
        val fetchedAt: TimeMark,
    )

    /**
     * This is read and written outside tripsReadLock by invalidateTripsCache, so it is marked
     * volatile to make a cleared cache visible to the next reader.
     */
    @Volatile
    private var cachedTrips: CachedTrips? = null

    /**
     * With replay = 1, a new collector gets the most recent trip list straight away.
     */
    private val _tripsFlow = MutableSharedFlow<List<Trip>>(replay = 1)

    override val tripsFlow: Flow<List<Trip>> = _tripsFlow.asSharedFlow()

    // Serializes the cache-check-then-fetch path so concurrent readers reuse
    // the cache populated by the first fetch instead of each issuing their own
    // request. Mutations (create/update/delete) don't take this lock.
    private val tripsReadLock = Mutex()

    // Bumped on every invalidation; a fetch only caches its result if no
    // invalidation happened while it was running.
    private val tripsGeneration = AtomicLong(0)

    // Bumped by the userChanges collector. A fetch that started before a user
    // change doesn't emit its trips to tripsFlow.
    internal val userGeneration = AtomicLong(0)

    init {
        // The collector runs for the lifetime of the given scope. Each event makes in-flight
        // fetches stale for both emitting and caching.
        scope.launch {
            userChanges.collect {
                userGeneration.incrementAndGet()
                invalidateTripsCache()
                // This stops later collectors from receiving the previous user's trips from the
                // replay cache.
                _tripsFlow.resetReplayCache()
            }
        }
    }

    /**
     * Returns the cached list while it is fresh. Otherwise it fetches, then emits and caches the
     * result under the conditions below. Only successful fetches touch the flow or the cache, and
     * a failure is returned unchanged.
     */
    internal suspend fun cachedOrFetchedTrips(): Result<List<Trip>> {
        return tripsReadLock.withLock {
            // Both counters are read before the request, so a later change can be detected by
            // comparing them again afterwards.
            val generation = tripsGeneration.get()
            val user = userGeneration.get()
            // A cache entry from an older generation is never reused. For example, a list fetched
            // 20 seconds ago under the current generation is returned, but one fetched 31 seconds
            // ago is fetched again. The return leaves withLock, which releases the mutex.
            cachedTrips
                ?.takeIf { it.generation == generation && it.fetchedAt.elapsedNow() < TRIPS_CACHE_TTL }
                ?.let { return Result.success(it.trips) }
            // Runs to completion even if the caller is cancelled.
            withContext(NonCancellable) {
                requestWithRefresh("getTrips") { tripService.getTrips() }
                    .onSuccess { trips ->
                        if (user == userGeneration.get()) {
                            // The trips are emitted only if no user change happened while the
                            // request ran.
                            _tripsFlow.emit(trips)
                        }
                        // For example, a fetch starts at generation 3 and a mutation bumps the
                        // counter to 4 before the fetch finishes. The list may still be emitted,
                        // but it is not cached, because the mutation may have changed the data on
                        // the server.
                        if (generation == tripsGeneration.get()) {
                            cachedTrips = CachedTrips(trips, generation, timeSource.markNow())
                        }
                    }
            }
        }
    }

    /**
     * This does not take tripsReadLock, so it can run during a fetch. The generation bump is what
     * keeps that fetch from caching its result.
     */
    internal fun invalidateTripsCache() {
        tripsGeneration.incrementAndGet()
        cachedTrips = null
    }

    // Always drops the cache; on success also re-fetches the trips so tripsFlow is updated.
    private suspend fun refreshTripsFlowIfSuccessful(result: Result<*>) {
        invalidateTripsCache()
        if (!result.isSuccess) return
        // The re-read goes through getTrips, so it repeats the registration check and waits on
        // tripsReadLock. A failure here is only logged and does not change the mutation's own
        // result.
        val refetched = getTrips()
        if (refetched.isFailure) {
            logger.w(TAG, LoggingMetaTags.upsx) {
                "refreshTripsFlowIfSuccessful: re-fetch failed, error=${refetched.exceptionOrNull()}"
            }
        }
    }

    /**
     * An unregistered or unknown user gets a ProfileException without block running, so no request
     * is sent.
     */
    private suspend fun <T> registeredOnly(block: suspend () -> Result<T>): Result<T> =
        when (userTypeProvider.getCurrentUserType()) {
            CurrentUserType.Unregistered ->
                Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
            CurrentUserType.Unknown ->
                Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
            CurrentUserType.Registered -> block()
        }

    // On an unauthorized-token failure, refreshes the token and retries the request once.
    internal suspend fun <T> requestWithRefresh(source: String, request: suspend () -> Result<T>): Result<T> {
        val result = request()
        val profileError = result.exceptionOrNull() as? ProfileException
        // A success or a non-profile error makes profileError null. Its type is then null, which
        // is not UnauthorizedToken, so the original result is returned.
        if (profileError?.type !is ProfileException.Type.UnauthorizedToken) {
            return result
        }
        logger.w(TAG, LoggingMetaTags.upsx) { "Received 401, requesting refresh, source=$source" }
        // If the refresh fails, the original 401 failure is returned, not the refresh error.
        val refreshResult = tokenRefresher.refreshToken()
        if (!refreshResult.isSuccess) {
            logger.w(TAG, LoggingMetaTags.upsx) { "Refresh failed, returning original failure, source=$source" }
            return result
        }
        logger.w(TAG, LoggingMetaTags.upsx) { "Refresh success, retrying original request, source=$source" }
        // The result of the retry is returned as it is, even if it fails with 401 again. There is
        // no second refresh.
        return request()
    }

    /**
     * runCatching also catches exceptions thrown from the service or from the user-type lookup and
     * turns them into failures.
     */
    override suspend fun getTrips(): Result<List<Trip>> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { cachedOrFetchedTrips() }
        }.getOrElse {
            // runCatching also catches CancellationException. ensureActive throws again if this
            // coroutine has been cancelled, so a cancellation is not returned as a failure result.
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun getTrip(tripId: String): Result<Trip> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("getTrip") { tripService.getTrip(tripId) } }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    /**
     * Every mutation below follows the same pattern: registration check, then a request with a
     * token refresh, then a cache reset. The trips are re-read only when the mutation succeeds.
     */
    override suspend fun createTrip(name: String?, journeys: List<Journey>): Result<Trip> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("createTrip") { tripService.createTrip(name, journeys) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun updateTrip(tripId: String, name: String?, journeys: List<Journey>): Result<Trip> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("updateTrip") { tripService.updateTrip(tripId, name, journeys) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun deleteTrip(tripId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("deleteTrip") { tripService.deleteTrip(tripId) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun addLeg(tripId: String, journeyId: String, leg: Leg): Result<Leg> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("addLeg") { tripService.addLeg(tripId, journeyId, leg) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun updateLeg(tripId: String, legId: String, leg: Leg): Result<Leg> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("updateLeg") { tripService.updateLeg(tripId, legId, leg) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun deleteLeg(tripId: String, legId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("deleteLeg") { tripService.deleteLeg(tripId, legId) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun addJourney(tripId: String, label: JourneyLabel, legs: List<Leg>): Result<Journey> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("addJourney") { tripService.addJourney(tripId, label, legs) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun updateJourney(
        tripId: String,
        journeyId: String,
        label: JourneyLabel,
        legs: List<Leg>,
    ): Result<Journey> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly {
                requestWithRefresh("updateJourney") { tripService.updateJourney(tripId, journeyId, label, legs) }
            }.also { result ->
                refreshTripsFlowIfSuccessful(result)
            }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun deleteJourney(tripId: String, journeyId: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            registeredOnly { requestWithRefresh("deleteJourney") { tripService.deleteJourney(tripId, journeyId) } }
                .also { result ->
                    refreshTripsFlowIfSuccessful(result)
                }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    companion object {
        private const val TAG = "UpsxTripRepository"

        /**
         * The maximum age at which cachedOrFetchedTrips still returns the cached list without a
         * new request.
         */
        internal val TRIPS_CACHE_TTL: Duration = 30.seconds
    }
}
