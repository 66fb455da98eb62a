package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.util.datetime.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Simple in-memory implementation of [RoutinesRepository] backed by ephemeral state only.
 */
class InMemoryRoutinesRepository(
    private val timeProvider: TimeProvider
) : RoutinesRepository {

    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Success(emptyMap()))

    private val currentRoutines: Map<String, Routine>
        get() = (cacheState.value as? RoutinesCacheState.Success)?.routines ?: emptyMap()

    private fun updateRoutines(transform: (Map<String, Routine>) -> Map<String, Routine>) {
        // update may rerun this lambda when another writer changes the state first, so transform
        // must have no side effects. Any state other than Success is read as empty and replaced by
        // Success.
        cacheState.update { state ->
            val routines = (state as? RoutinesCacheState.Success)?.routines ?: emptyMap()
            RoutinesCacheState.Success(transform(routines))
        }
    }

    override suspend fun saveRoutine(routine: Routine): Result<Routine> {
        // Saving an id that already exists replaces that entry.
        updateRoutines { it + (routine.id to routine) }
        return Result.success(routine)
    }

    override suspend fun updateRoutine(routine: Routine): Result<Routine> {
        // Only this path and deactivation stamp updatedAt. saveRoutine keeps the caller's value,
        // which sets the newest-first order of active lists.
        val updated = routine.copy(updatedAt = timeProvider.millis)
        updateRoutines { it + (updated.id to updated) }
        return Result.success(updated)
    }

    override suspend fun deleteRoutine(routineId: String): Result<Unit> {
        updateRoutines { it - routineId }
        return Result.success(Unit)
    }

    override suspend fun getRoutineById(routineId: String): Result<Routine?> {
        return Result.success(currentRoutines[routineId])
    }

    override suspend fun getAllActiveRoutines(): Result<List<Routine>> {
        return Result.success(
            currentRoutines.values
                .filter { it.isActive }
                .sortedByDescending { it.updatedAt }
        )
    }

    override suspend fun getRoutinesByActivity(activityId: String): Result<List<Routine>> {
        // Unlike getAllActiveRoutines, this list keeps map order and is not sorted.
        return Result.success(
            currentRoutines.values.filter { it.isActive && it.activity.id == activityId }
        )
    }

    override suspend fun deactivateRoutine(routineId: String): Result<Unit> {
        updateRoutines { routines ->
            val existing = routines[routineId] ?: return@updateRoutines routines
            val deactivated = existing.copy(
                updatedAt = timeProvider.millis,
                isActive = false
            )
            routines + (routineId to deactivated)
        }
        return Result.success(Unit)
    }

    override fun observeCacheState(): Flow<RoutinesCacheState> = cacheState

    /**
     * Emits on every state change, so the same count can repeat.
     */
    override fun observeActiveRoutineCount(): Flow<Int> = cacheState.map { state ->
        (state as? RoutinesCacheState.Success)?.routines?.values?.count { it.isActive } ?: 0
    }

    override fun observeAllActiveRoutines(): Flow<List<Routine>> = cacheState.map { state ->
        (state as? RoutinesCacheState.Success)?.routines?.values
            ?.filter { it.isActive }
            ?.sortedByDescending { it.updatedAt }
            ?: emptyList()
    }

    override fun observeRoutineById(routineId: String): Flow<Routine?> = cacheState.map { state ->
        (state as? RoutinesCacheState.Success)?.routines?.get(routineId)
    }

    override suspend fun refreshFromService(): Result<Unit> = Result.success(Unit)
    // Ephemeral notification state: the subscribed routine ids, timings saved apart from the
    // routine, and the routines staged for deletion.
    private val subscribedIds = MutableStateFlow<Set<String>>(emptySet())
    private val savedTimings = MutableStateFlow<Map<String, Set<NotificationTiming>>>(emptyMap())
    private val stagedDeletionIds = MutableStateFlow<Set<String>>(emptySet())

    override suspend fun ensureDataLoaded(): Result<Unit> = Result.success(Unit)

    override fun activeRoutinesNow(): List<Routine> =
        currentRoutines.values.filter { it.isActive }.sortedByDescending { it.updatedAt }

    override suspend fun updatePlaceIdForRoutine(routine: Routine, placeId: String): Result<Routine?> {
        // As in the main repository, a routine without a location keeps none.
        val updated = routine.copy(location = routine.location?.copy(placeId = placeId))
        updateRoutines { it + (updated.id to updated) }
        return Result.success(updated)
    }

    override suspend fun clearAllData() {
        cacheState.value = RoutinesCacheState.Success(emptyMap())
        subscribedIds.value = emptySet()
        savedTimings.value = emptyMap()
        stagedDeletionIds.value = emptySet()
    }

    override suspend fun enableNotificationSubscription(routineId: String): Result<Unit> {
        subscribedIds.update { it + routineId }
        return Result.success(Unit)
    }

    override suspend fun disableNotificationSubscription(routineId: String): Result<Unit> {
        subscribedIds.update { it - routineId }
        return Result.success(Unit)
    }

    override suspend fun recoverTimingsForReEnable(routineId: String): Set<NotificationTiming> {
        // Saved timings first, then the routine's own, without None entries.
        val saved = getNotificationTimings(routineId).getOrElse { emptySet() }
        if (saved.isNotEmpty()) return saved
        return currentRoutines[routineId]?.notificationTimings
            ?.filter { it != NotificationTiming.None }
            ?.toSet()
            ?: emptySet()
    }

    override suspend fun getNotificationTimings(routineId: String): Result<Set<NotificationTiming>> {
        // Saved timings take precedence; otherwise the routine's timings count only while it is
        // subscribed.
        savedTimings.value[routineId]?.let { return Result.success(it) }
        val timings = if (routineId in subscribedIds.value) {
            currentRoutines[routineId]?.notificationTimings ?: emptySet()
        } else {
            emptySet()
        }
        return Result.success(timings)
    }

    override suspend fun retryPendingUnsubscribes(): Result<Unit> = Result.success(Unit)

    override fun getStagedDeletionIds(): Set<String> = stagedDeletionIds.value

    override fun stageDeletion(routineId: String) {
        stagedDeletionIds.update { it + routineId }
    }

    override fun unstageDeletion(routineId: String) {
        stagedDeletionIds.update { it - routineId }
    }

    override suspend fun disableAllNotificationSubscriptions(): Result<Unit> {
        subscribedIds.value = emptySet()
        return Result.success(Unit)
    }

    override suspend fun isNotificationSubscribed(routineId: String): Result<Boolean> =
        Result.success(routineId in subscribedIds.value)

    override suspend fun saveNotificationTimingsPrefsOnly(
        routineId: String,
        timings: Set<NotificationTiming>
    ): Result<Unit> {
        savedTimings.update { it + (routineId to timings) }
        return Result.success(Unit)
    }

    override suspend fun saveNotificationTimings(
        routineId: String,
        timings: Set<NotificationTiming>
    ): Result<Unit> {
        savedTimings.update { it + (routineId to timings) }
        updateRoutines { routines ->
            val existing = routines[routineId] ?: return@updateRoutines routines
            routines + (routineId to existing.copy(notificationTimings = timings))
        }
        return Result.success(Unit)
    }
}
