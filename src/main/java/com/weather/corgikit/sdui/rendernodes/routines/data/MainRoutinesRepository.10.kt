package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainRoutinesRepository(
    private val cacheStore: RoutinesCacheStore,
    private val metadataStore: RoutinesMetadataStore,
    private val cleanup: RoutinesCleanup,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) : RoutinesRepository {
    /**
     * Mutex guarding writes to the cache state, such as a refresh from the service.
     */
    private val mutex = Mutex()

    /**
     * In-memory cache state.
     *
     * Shape details:
     * **StateFlow**: Hot flow that caches the latest state and emits to new subscribers.
     */
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Idle)

    /**
     * In-memory set of routine IDs pending deletion.
     *
     * Routines in this set are filtered from [observeAllActiveRoutines].
     */
    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Observes all active routines as a [Flow] that emits whenever the cache state or the
     * pending deletions change.
     *
     * **Optimistic Updates**: Routines with pending deletions are immediately filtered out.
     *
     * **Expiry**: Routines that have permanently expired are filtered out.
     *
     * @return Flow that emits the filtered, sorted list of active routines from the in-memory cache
     */
    override fun observeAllActiveRoutines(): Flow<List<Routine>> {
        // Logs when the flow is built, not when it is collected.
        logger.d(metaTags = LoggingMetaTags.routines) { "observeAllActiveRoutines: subscribing" }
        // combine re-runs this block whenever either the cache state or the pending-deletion set
        // emits, so a deletion hides a routine without waiting for a cache write.
        return combine(cacheState, _pendingDeletionIds) { state, pendingDeletionIds ->
            val nowEpochMs = timeProvider.getMillis()
            // Idle and any other non-Success state yield an empty list, so subscribers see no
            // routines rather than waiting.
            val allRoutines =
                when (state) {
                    is RoutinesCacheState.Success -> state.routines.values
                    else -> emptyList()
                }

            allRoutines
                // Explanation: Filter 1 - active only
                .filter { it.isActive }
                // Filter 2 - drop routines that have permanently expired
                .filter { routine -> !routine.hasPermanentlyExpired(nowEpochMs) }
                .filter { it.id !in pendingDeletionIds }
                .sortedWith(RoutinesSortComparator(timeProvider))
        }
    }

    /**
     * Observes the cache state as a [Flow] for state machine rendering.
     *
     * **Purpose**: Exposes [RoutinesCacheState] for node renderers to implement a state machine.
     *
     * @return Flow that emits cache state changes
     */
    override fun observeCacheState(): Flow<RoutinesCacheState> {
        logger.d(metaTags = LoggingMetaTags.routines) { "observeCacheState: subscribing" }
        return cacheState.asStateFlow()
    }

    /**
     * Observes a single routine by ID as a [Flow].
     *
     * **Derived State Pattern**: Watches [cacheState] and emits the specific routine when it
     * changes. Emits `null` for any state other than Success, or for a missing routine.
     *
     * @param routineId The unique identifier of the routine to observe
     * @return Flow that emits the [Routine] when found, or null otherwise
     */
    override fun observeRoutineById(routineId: String): Flow<Routine?> {
        logger.d(metaTags = LoggingMetaTags.routines) { "observeRoutineById: id=$routineId" }
        val cacheStateFlow = cacheState
        return kotlinx.coroutines.flow.flow {
            // Normal collection - no .first()!
            cacheStateFlow.collect { state ->
                val routine = when (state) {
                    is RoutinesCacheState.Success -> state.routines[routineId]
                    else -> null
                }
                // Emits once per cache-state change, so the same routine or null can repeat when
                // other routines change.
                emit(routine)
            }
        }
    }

    /**
     * Recovers notification timings for re-enabling a routine.
     *
     * **Priority**:
     * 1. Backend metadata
     * 2. Cached routine notifications (fallback)
     *
     * @param routineId The ID of the routine being re-enabled
     * @return Set of [NotificationTiming] to apply
     */
    override suspend fun recoverTimingsForReEnable(routineId: String): Set<NotificationTiming> {
        // 1. Try backend metadata first (Source of Truth)
        val backendTimings = getNotificationTimings(routineId).getOrElse { emptySet() }
        // A failed metadata read and an empty result both fall through to the cached routine.
        if (backendTimings.isNotEmpty()) return backendTimings

        // 2. Fallback to cached routine notifications
        val cachedRoutine = getRoutineById(routineId).getOrNull()
        // A failed lookup or missing routine yields an empty set. None entries are dropped so only
        // real timings are re-applied.
        return cachedRoutine?.notificationTimings
            ?.filter { it != NotificationTiming.None }
            ?.toSet()
            ?: emptySet()
    }

    /**
     * Refreshes the local cache from the service while holding [mutex].
     */
    override suspend fun refreshFromService(): Result<Unit> =
        mutex.withLock {
            // Kotlin's Mutex is not reentrant, so refreshFromServiceInternal must not call
            // refreshFromService again or it will suspend forever. Concurrent refreshes wait their
            // turn rather than overlapping.
            refreshFromServiceInternal()
        }
}
