/*
 * Keeps routines only in memory, in one MutableStateFlow that holds a map from routine id to
 * routine. Every write goes through updateRoutines, which swaps in a new Success map in one atomic
 * update. Reads take a snapshot of the current map, and observers map the same flow. Any state
 * that is not Success reads as an empty map, and the next write turns it back into Success.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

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

    /**
     * Starts as Success with an empty map, so observers see no routines instead of a non-Success
     * state.
     */
    private val cacheState = MutableStateFlow<RoutinesCacheState>(RoutinesCacheState.Success(emptyMap()))

    private val currentRoutines: Map<String, Routine>
        get() = (cacheState.value as? RoutinesCacheState.Success)?.routines ?: emptyMap()

    private fun updateRoutines(transform: (Map<String, Routine>) -> Map<String, Routine>) {
        // update can run the lambda more than once when writes collide, so transforms should only
        // build the map.
        cacheState.update { state ->
            val routines = (state as? RoutinesCacheState.Success)?.routines ?: emptyMap()
            RoutinesCacheState.Success(transform(routines))
        }
    }

    override suspend fun saveRoutine(routine: Routine): Result<Routine> {
        // A routine with an existing id replaces the stored one, and its updatedAt is kept as
        // given.
        updateRoutines { it + (routine.id to routine) }
        return Result.success(routine)
    }

    override suspend fun updateRoutine(routine: Routine): Result<Routine> {
        // The new updatedAt puts this routine first in the active lists, and the caller gets back
        // this copy.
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
     * Computed again on each emission; for example, two active routines and one inactive routine
     * give 2.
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

    /**
     * Does nothing and always returns success.
     */
    override suspend fun refreshFromService(): Result<Unit> = Result.success(Unit)
}
