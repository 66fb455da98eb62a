package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntityMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository that keeps an in-memory routine cache, backed by the database and the service.
 *
 * Reads and updates of [cacheState] in [ensureDataLoaded] are serialised through [mutex].
 *
 * **ensureDataLoaded() flow:**
 * ```
 *  Cache state is Success? ──yes──► skip (return success)
 *         │ no (Loading or Error)
 *         ▼
 *  Read DB active routines ──nonempty──► map to domain ──► Success(map of id to routine)
 *         │ empty
 *         ▼
 *  refresh from service
 * ```
 */
class MainRoutinesRepository(
    private val routineMapper: RoutineMapper,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    private val routinesDao: RoutinesDao,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
) : RoutinesRepository {

    /**
     * Kotlin's Mutex is not reentrant; code running under it must not call ensureDataLoaded again.
     */
    private val mutex = Mutex()
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Loading)

    /**
     * Loads the cache unless it is already in the Success state.
     *
     * ```
     * ensureDataLoaded()
     *   → if Success: no-op
     *   → else: read DB (active)
     *      → if DB has routines: map them (dropping invalid and permanently expired ones)
     *        and cache Success
     *      → if DB empty: refresh from service
     * ```
     */
    override suspend fun ensureDataLoaded(): Result<Unit> = mutex.withLock {
        // Loading and Error both reload, so a failed load is retried on the next call.
        when (val state = cacheState.value) {
            is RoutinesCacheState.Success -> {
                logger.d(
                    TAG,
                    LoggingMetaTags.routines
                ) { "ensureDataLoaded: cache already loaded (${state.routines.size} routines), skipping" }
                Result.success(Unit)
            }
            is RoutinesCacheState.Loading, is RoutinesCacheState.Error -> {
                logger.d(
                    TAG,
                    LoggingMetaTags.routines
                ) { "ensureDataLoaded: cache state=$state, checking database" }
                val activeEntities = routinesDao.getAllActive()
                if (activeEntities.isNotEmpty()) {
                    logger.d(
                        TAG,
                        LoggingMetaTags.routines
                    ) { "ensureDataLoaded: loaded ${activeEntities.size} routines from database" }
                    // Kept by id so each payload gets its entity's locationPlaceId back; an id
                    // with no entry passes null.
                    val locationPlaceIdByRoutineId = activeEntities.associate { it.id to it.locationPlaceId }
                    val payloads = RoutineEntityMapper.toPayloads(activeEntities)
                    // Counts by difference because toPayloads drops rows missing a timezone; 5
                    // active rows yielding 4 payloads logs 1 skipped.
                    val skippedNoTimeZone = activeEntities.size - payloads.size
                    if (skippedNoTimeZone > 0) {
                        logger.w(TAG, LoggingMetaTags.routines) {
                            "ensureDataLoaded: skipped $skippedNoTimeZone routines missing timezone"
                        }
                    }
                    // Read once so every routine is checked for expiry against the same instant.
                    val currentTime = timeProvider.millis
                    val newCache = payloads
                        .mapNotNull { payload ->
                            try {
                                routineMapper.toDomain(payload, locationPlaceIdByRoutineId[payload.id])
                            } catch (e: Exception) {
                                logger.e(TAG, LoggingMetaTags.routines, e) {
                                    "ensureDataLoaded: skipped routine ${payload.id} with invalid data: ${e.message}"
                                }
                                null
                            }
                        }
                        .filter { !it.hasPermanentlyExpired(currentTime) }
                        .associateBy { it.id }
                    // Success is cached even when every row was dropped, so later calls skip the
                    // load and never fall through to the service fetch.
                    cacheState.value = RoutinesCacheState.Success(newCache)
                    Result.success(Unit)
                } else {
                    logger.d(
                        TAG,
                        LoggingMetaTags.routines
                    ) { "ensureDataLoaded: database empty, fetching from service" }
                    // Runs while the lock is held, so concurrent callers wait instead of starting
                    // parallel fetches; its Result is returned as is.
                    refreshFromServiceInternal()
                }
            }
        }
    }

    /**
     * In-memory cache read only: returns the active, not permanently expired routines,
     * ordered by their next occurrence.
     */
    override suspend fun getAllActiveRoutines(): Result<List<Routine>> {
        // One timestamp serves both the expiry filter and the next-occurrence sort, keeping the
        // order consistent.
        val currentTime = timeProvider.millis
        val routines = getCurrentRoutines()
            .values
            .filter { it.isActive() && !it.hasPermanentlyExpired(currentTime) }
            .sortedBy { routineDriverItemMapper.calculateNextOccurrenceMillis(it, currentTime) }
        logger.d(TAG, LoggingMetaTags.routines) { "getAllActiveRoutines: count=${routines.size}" }
        return Result.success(routines)
    }

    companion object {
        private const val TAG = "MainRoutinesRepository"
    }
}
