package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.DefaultFilePreference
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainRoutinesRepository(
    private val lib: UpsxLib,
    private val routineMapper: RoutineMapper,
    private val routinesMapper: RoutineDriverItemMapper,
    private val routinesDao: RoutinesDao,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val notificationStore: RoutineNotificationPrefsStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val prefs: Prefs = DefaultFilePreference,
) : RoutinesRepository {
    /**
     * Shares the mutex with updateRoutine so the two never interleave. Kotlin's Mutex is not
     * reentrant, so calling either method from inside this lock would suspend forever.
     */
    override suspend fun updatePlaceIdForRoutine(routine: Routine, placeId: String): Result<Routine> = mutex.withLock {
        logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutinePlaceIdForRoutine: id=${routine.id}" }

        // A routine with no location stays without one, so the new placeId is dropped rather than
        // creating a location.
        val locationWithNewPlaceId = routine.location?.copy(placeId = placeId)
        val updatedRoutine = routine.copy(location = locationWithNewPlaceId)

        // Failures from mapping or caching come back as a failed Result instead of being thrown.
        runCatching {
            val payload = routineMapper.toPayload(updatedRoutine)
            // isActive comes from the routine passed in.
            cacheRoutineLocally(
                payload = payload,
                domainRoutine = updatedRoutine,
                localPlaceId = placeId,
                isActive = routine.isActive,
            )
            logger.d("MainRoutinesRepository", LoggingMetaTags.routines) { "updateRoutinePlaceIdForRoutine success: id=${routine.id}" }
            updatedRoutine
        }.onFailure { error ->
            logger.e("MainRoutinesRepository", LoggingMetaTags.routines, error) { "updateRoutinePlaceIdForRoutine failed: id=${routine.id}" }
        }
    }
    override suspend fun updateRoutine(routine: Routine): Result<Routine> = mutex.withLock { updateRoutineInternal(routine) }

    companion object

    // Serializes routine updates so concurrent changes don't overwrite each other.
    private val mutex = Mutex()
}
