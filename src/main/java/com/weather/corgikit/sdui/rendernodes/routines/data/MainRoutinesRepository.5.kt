package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val routinesDao: RoutinesDao,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val mutex: Mutex,
) : RoutinesRepository {

    /**
     * The shared mutex keeps the lookup and the write from interleaving with other operations
     * under the same lock.
     */
    override suspend fun deactivateRoutine(routineId: String): Result<Unit> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) { "deactivateRoutine: id=$routineId" }
        val currentRoutine =
            currentRoutines[routineId] ?: run {
                logger.e(TAG, LoggingMetaTags.routines) { "deactivateRoutine failed: routine not found id=$routineId" }
                // An unknown id returns a failure from the locked block without writing anything.
                return@withLock Result.failure(IllegalArgumentException("Routine not found: $routineId"))
            }
        val deactivatedRoutine = currentRoutine.copy(updatedAt = timeProvider.getMillis(), isActive = false)
        // The updated routine is discarded, so callers get only success or failure.
        updateRoutineInternal(deactivatedRoutine).map { }
    }

    override suspend fun deleteRoutine(routineId: String): Result<Unit> = mutex.withLock {
        logger.d(TAG, LoggingMetaTags.routines) { "deleteRoutine: id=$routineId" }
        // The remote delete runs first. Local rows, alert subscriptions and the in-memory map
        // change only when it succeeds, so a failure leaves them untouched and returns its Result
        // unchanged.
        val result = upsxLib.deleteRoutine(routineId)
        result.onSuccess {
            routinesDao.deleteById(routineId)
            alertSubscriptionDao.deleteByRoutineId(routineId)
            updateRoutines { routines -> routines - routineId }
            logger.d(TAG, LoggingMetaTags.routines) { "deleteRoutine success: id=$routineId" }
        }
        result.onFailure { error -> logger.e(TAG, LoggingMetaTags.routines, error) { "deleteRoutine failed: id=$routineId" } }
        result
    }

    companion object {
        private const val TAG = "MainRoutinesRepository"
    }
}
