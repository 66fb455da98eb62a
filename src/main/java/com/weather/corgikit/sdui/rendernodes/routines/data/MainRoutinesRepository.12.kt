package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntityMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val routineMapper: RoutineMapper,
    private val routinesDao: RoutinesDao,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val mutex: Mutex = Mutex(),
) : RoutinesRepository {

    companion object {
        private const val TAG = "MainRoutinesRepository"
        private const val MAX_ROUTINES = 50
    }

    /**
     * Routine IDs staged for deletion.
     */
    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * The lock covers the count check through the map update, so two concurrent saves at 49 active
     * routines cannot both pass the limit and reach 51.
     */
    override suspend fun saveRoutine(routine: Routine): Result<Routine> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) {
            "saveRoutine: activity=${routine.activity.id}, location=${routine.location?.displayName}"
        }

        val now = timeProvider.getMillis()
        // Only active routines that have not permanently expired use a slot.
        val currentActiveCount = getCurrentRoutines().values.count { it.isActive() && !it.hasPermanentlyExpired(now) }
        // The limit is checked before any server call, so the 51st save fails without creating
        // anything remotely.
        if (currentActiveCount >= MAX_ROUTINES) {
            logger.e(TAG, LoggingMetaTags.routines) {
                "saveRoutine failed: max limit reached ($currentActiveCount/$MAX_ROUTINES)"
            }
            return Result.failure(MaxRoutineLimitReachedException(currentActiveCount))
        }

        val payload = routineMapper.toPayload(routine, enabled = true)
        // The place id is taken from the request routine and stored with the created routine.
        val placeId = routine.location?.placeId

        // Exceptions from mapping or the database insert inside mapCatching become a failed Result
        // and are logged below.
        upsxLib.createRoutine(payload).mapCatching { serverRoutineResponse ->
            // Map back to domain and enrich with client-side timestamps.
            val domainRoutine = routineMapper.toDomain(serverRoutineResponse, placeId).copy(
                createdAt = timeProvider.getMillis(),
                updatedAt = timeProvider.getMillis(),
            )

            // Built from the server response and placeId only, so the client timestamps exist only
            // in the in-memory copy.
            routinesDao.insert(RoutineEntityMapper.toEntity(serverRoutineResponse, placeId))
            updateRoutines { it + (domainRoutine.id to domainRoutine) }

            logger.d(TAG, LoggingMetaTags.routines) { "saveRoutine success: id=${domainRoutine.id}" }
            domainRoutine
        }.onFailure { throwable ->
            logger.e(TAG, LoggingMetaTags.routines, throwable) { "saveRoutine failed" }
        }
    }

    override fun stageDeletion(routineId: String) {
        // A Set makes restaging an id a no-op; update retries atomically without the mutex.
        _pendingDeletionIds.update { it + routineId }
    }

    override fun unstageDeletion(routineId: String) {
        _pendingDeletionIds.update { it - routineId }
    }
}
