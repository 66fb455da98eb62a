package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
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
    private val prefs: Prefs,
) : RoutinesRepository {
    private val mutex = Mutex()
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Loading)
    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    private suspend fun updateRoutineInternal(routine: Routine): Result<Routine> {
        logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutine: id=${routine.id}" }
        val normalizedRoutine =
            routine.copy(
                updatedAt = timeProvider.millis,
            )
        val payload = routineMapper.toPayload(normalizedRoutine)
        // The place id comes from the caller's routine, not from the server response, and is
        // reused for both mapping and caching.
        val placeIdFromRoutine = routine.location?.placeId
        // Failures thrown while mapping or caching the response are turned into a failed Result
        return upsxLib.updateRoutine(routine.id, payload).mapCatching { updatedPayload ->
            val domainRoutine =
                routineMapper
                    .toDomain(updatedPayload, placeIdFromRoutine)
                    .copy(
                        createdAt = routine.createdAt,
                        updatedAt = timeProvider.millis,
                        isActive = routine.isActive,
                    )
            cacheRoutineLocally(updatedPayload, domainRoutine, placeIdFromRoutine, routine.isActive)
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutine success: id=${routine.id}" }
            domainRoutine
        }.onFailure { error ->
            logger.e("MainRoutinesRepository", LoggingMetaTags.routines, error) { "updateRoutine failed: id=${routine.id}" }
        }
    }

    override fun activeRoutinesNow(): List<Routine> {
        // Reads the time once so every routine is checked for expiry against the same instant.
        val now = timeProvider.millis
        val excluded = _pendingDeletionIds.value
        return getCurrentRoutines().values.filter { routine ->
            routine.isActive &&
                !routine.hasPermanentlyExpired(now) &&
                routine.id !in excluded
        }
    }

    override suspend fun clearAllData() =
        mutex.withLock {
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "clearAllData: clearing database and memory cache" }
            routinesDao.deleteAll()
            prefs.edit { clear() }
            // Resets the cache to Loading rather than an empty Success.
            cacheState.value = RoutinesCacheState.Loading
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "clearAllData: completed" }
        }

    /**
     * If the cache is not Success, the transform starts from an empty map and the result becomes
     * Success. update may rerun the transform when it races another writer, so the transform must
     * have no side effects.
     */
    private fun updateRoutines(transform: (Map<String, Routine>) -> Map<String, Routine>) {
        cacheState.update { CurrentState ->
            val routines = ((CurrentState as? RoutinesCacheState.Success)?.routines).orEmpty()
            RoutinesCacheState.Success(transform(routines))
        }
    }

    companion object
}
