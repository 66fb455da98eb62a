package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutineEntityMapper
import com.weather.corgikit.sdui.rendernodes.routines.database.RoutinesDao
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.RoutinePayload
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

internal class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val routineMapper: RoutineMapper,
    private val routineDriverItemMapper: RoutineDriverItemMapper,
    private val routinesDao: RoutinesDao,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val notificationPrefsStore: RoutineNotificationPrefsStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,
    private val prefs: Prefs
) : RoutinesRepository {

    private val mutex = Mutex()

    private val notificationSubscriptionMutex = Mutex()

    /**
     * Starts as Loading. getCurrentRoutines returns an empty map until a Success state is set.
     */
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Loading)

    /**
     * Starts empty.
     */
    private val _pendingDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    private suspend fun cacheRoutineLocally(
        payload: RoutinePayload,
        domainRoutine: Routine,
        localPlaceId: String,
        isActive: Boolean
    ) {
        // The row is written to the database before the in-memory map is updated. A routine with
        // an existing id replaces the old map entry.
        val entity = RoutineEntityMapper.toEntity(payload, localPlaceId, isActive)
        routinesDao.update(entity)
        updateRoutines { routines ->
            routines + (domainRoutine.id to domainRoutine)
        }
    }

    // Routines from the loaded cache, or an empty map while the cache is not loaded.
    private fun getCurrentRoutines(): Map<String, Routine> =
        (cacheState.value as? RoutinesCacheState.Success)?.routines ?: emptyMap()

    private suspend fun persistSubscriptionEnabled(routineId: String, subscriptionId: String) {
        // The row carries ROUTINE_SUBSCRIPTION_TYPE and routineId, tying the subscription id to
        // this routine.
        alertSubscriptionDao.insert(
            AlertSubscriptionEntity(
                subscriptionId,
                ROUTINE_SUBSCRIPTION_TYPE,
                routineId
            )
        )
    }

    private suspend fun persistSubscriptionDisabled(routineId: String, subscriptionId: String) {
        alertSubscriptionDao.deleteBySubscriptionId(subscriptionId)
        // Disabling also clears the saved timings for this routine, so none remain once its
        // subscription row is gone.
        notificationPrefsStore.saveTimings(routineId, emptySet())
    }

    companion object {
        private const val TAG = "MainRoutinesRepository"
        private const val ROUTINE_SUBSCRIPTION_TYPE = 31
    }
}
