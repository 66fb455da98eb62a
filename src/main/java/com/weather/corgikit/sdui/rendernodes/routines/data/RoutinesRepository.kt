package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing Routine instances.
 */
interface RoutinesRepository {
    /**
     * Most members are suspend functions that return Result, so failures come back as values
     * rather than thrown exceptions. activeRoutinesNow, getStagedDeletionIds, stageDeletion and
     * unstageDeletion are plain functions, so they can be called outside a coroutine. clearAllData
     * and recoverTimingsForReEnable return no Result, so this contract gives them no way to report
     * failure. getRoutineById and the save and update calls return Result of a nullable Routine,
     * so a success can still carry no routine. The constant lives in the companion object so
     * callers can read RoutinesRepository.MAX_ROUTINES without an instance.
     */
    companion object {
        /**
         * This is a const val, so 50 is inlined into callers at compile time. Modules built
         * against an older value keep that value until they are recompiled.
         */
        const val MAX_ROUTINES = 50
    }

    /**
     * Observes the current state of the routines cache.
     *
     * @return Flow emitting RoutinesCacheState updates
     */
    fun observeCacheState(): Flow<RoutinesCacheState>

    /**
     * Observes active routines as they change using reactive Flow.
     *
     * @return Flow emitting list of active routines
     */
    fun observeAllActiveRoutines(): Flow<List<Routine>>

    /**
     * Retrieves all active routines.
     *
     * @return Result containing list of Routine instances or error
     */
    suspend fun getAllActiveRoutines(): Result<List<Routine>>

    /**
     * Ensures routine data has been loaded.
     */
    suspend fun ensureDataLoaded(): Result<Unit>

    /**
     * Returns the currently active routines.
     */
    fun activeRoutinesNow(): List<Routine>

    /**
     * Observe active routine count as a reactive Flow.
     */
    fun observeActiveRoutineCount(): Flow<Int>

    /**
     * Retrieves a specific Routine by its ID.
     *
     * @param routineId The unique identifier of the Routine to retrieve
     * @return Result containing the Routine or error
     */
    suspend fun getRoutineById(routineId: String): Result<Routine?>

    /**
     * Observes a specific Routine by its ID as a reactive Flow.
     *
     * @param routineId The unique identifier of the Routine to observe
     * @return Flow emitting the Routine or null
     */
    fun observeRoutineById(routineId: String): Flow<Routine?>

    /**
     * Updates the place ID of [routine].
     */
    suspend fun updatePlaceIdForRoutine(routine: Routine, placeId: String): Result<Routine?>

    /**
     * Creates and saves a new Routine.
     *
     * @param routine The Routine instance to create
     * @return Result containing the created Routine or error
     */
    suspend fun saveRoutine(routine: Routine): Result<Routine>

    /**
     * Updates an existing Routine.
     *
     * @param routine The Routine instance to update
     * @return Result containing the updated Routine or error
     */
    suspend fun updateRoutine(routine: Routine): Result<Routine>

    /**
     * Deletes a Routine by its ID.
     *
     * @param routineId The unique identifier of the Routine to delete
     * @return Result indicating success or error
     */
    suspend fun deleteRoutine(routineId: String): Result<Unit>

    /**
     * Deactivates a Routine by its ID.
     *
     * @param routineId The unique identifier of the Routine to deactivate
     * @return Result indicating success or error
     */
    suspend fun deactivateRoutine(routineId: String): Result<Unit>

    /**
     * Retrieves routines for the given activity.
     *
     * @param activityId The identifier of the activity
     * @return Result containing list of Routines for that activity or error
     */
    suspend fun getRoutinesByActivity(
        activityId: String
    ): Result<List<Routine>>

    /**
     * Clears all cached routine data.
     */
    suspend fun clearAllData()

    /**
     * Forces a refresh from service.
     */
    suspend fun refreshFromService(): Result<Unit>

    // ---- Notification Subscription Management ----

    /**
     * Enables the notification subscription for a routine.
     */
    suspend fun enableNotificationSubscription(routineId: String): Result<Unit>

    /**
     * Disables the notification subscription for a routine.
     */
    suspend fun disableNotificationSubscription(routineId: String): Result<Unit>

    /**
     * Recovers the [NotificationTiming] entries to use when re-enabling a
     * routine's notifications.
     */
    suspend fun recoverTimingsForReEnable(routineId: String): Set<NotificationTiming>

    /**
     * Returns notification timings for [routineId].
     */
    suspend fun getNotificationTimings(routineId: String): Result<Set<NotificationTiming>>

    /**
     * Retries pending unsubscribes.
     */
    suspend fun retryPendingUnsubscribes(): Result<Unit>

    /** Synchronous read of currently-staged routine IDs. */
    fun getStagedDeletionIds(): Set<String>

    /** Stages a routine for deletion. */
    fun stageDeletion(routineId: String)

    /** Removes a routine from the staged deletions. */
    fun unstageDeletion(routineId: String)

    /**
     * Disables every notification subscription for every routine.
     */
    suspend fun disableAllNotificationSubscriptions(): Result<Unit>

    /**
     * Returns whether notifications are subscribed for a routine.
     */
    suspend fun isNotificationSubscribed(routineId: String): Result<Boolean>

    /**
     * Persists notification timings to preferences only, without a server call.
     */
    suspend fun saveNotificationTimingsPrefsOnly(
        routineId: String,
        timings: Set<NotificationTiming>
    ): Result<Unit>

    /**
     * Updates notification timings for a routine.
     */
    suspend fun saveNotificationTimings(
        routineId: String,
        timings: Set<NotificationTiming>
    ): Result<Unit>
}
