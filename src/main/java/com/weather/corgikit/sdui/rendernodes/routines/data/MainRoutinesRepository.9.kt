package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Routine queries read from cacheState. Deletions staged in _pendingDeletionIds only affect the
 * active count and getStagedDeletionIds.
 */
class MainRoutinesRepository(


    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val notificationPrefsStore: RoutineNotificationPrefsStore,
    private val timeProvider: TimeProvider,
    private val logger: Logger,

    private val cacheState: MutableStateFlow<RoutinesCacheState>,
    private val _pendingDeletionIds: MutableStateFlow<Set<String>>
) : RoutinesRepository {

    companion object {
        private const val TAG = "MainRoutinesRepository"
    }

    // ========== Data Access ==========

    override fun getStagedDeletionIds(): Set<String> = _pendingDeletionIds.value

    // ========== Derived Queries ==========

    /**
     * Get routine by ID.
     *
     * @param routineId Routine identifier
     * @return Result containing Routine or null
     */
    override suspend fun getRoutineById(routineId: String): Result<Routine?> {
        // This is a plain cache lookup. Inactive, expired and staged-for-deletion routines are
        // still returned, and an unknown ID gives success with null.
        val routine = getCurrentRoutines()[routineId]
        logger.d(TAG, LoggingMetaTags.routines) {
            "getRoutineById: id=$routineId, found=${routine != null}"
        }
        return Result.success(routine)
    }

    /**
     * Get all active routines for a specific activity ID.
     *
     * @param activityId Activity identifier to filter by
     * @return Result containing List of active Routine objects
     */
    override suspend fun getRoutinesByActivity(activityId: String): Result<List<Routine>> {
        // The clock is read once so that every routine is checked for expiry against the same
        // instant.
        val nowMs = timeProvider.getMillis()
        // Unlike observeActiveRoutineCount, routines staged for deletion are not excluded here.
        val routines = getCurrentRoutines().values
            .filter { it.isActive && !it.hasPermanentlyExpired(nowMs) && it.activity.id == activityId }

        logger.d(TAG, LoggingMetaTags.routines) {
            "getRoutinesByActivity: activityId=$activityId, count=${routines.size}"
        }

        return Result.success(routines)
    }

    /**
     * Get routine notification timings.
     *
     * Persisted timings from [RoutineNotificationPrefsStore] are used when present.
     * Otherwise subscription state is checked through [AlertSubscriptionDao], and the
     * routine's own timings are returned only for subscribed routines.
     *
     * @param routineId Routine identifier
     * @return Result containing set of notification timings
     */
    override suspend fun getNotificationTimings(routineId: String): Result<Set<NotificationTiming>> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "getNotificationTimings: routineId=$routineId"
        }

        // Persisted prefs take precedence; otherwise fall back to the Routine object's timings
        // only when the routine is actually subscribed.
        notificationPrefsStore.getTimings(routineId)?.let { storedTimings ->
            logger.d(TAG, LoggingMetaTags.routines) {
                "getNotificationTimings: using persisted prefs = $storedTimings"
            }
            return Result.success(storedTimings)
        }

        // A failed subscription lookup is treated as not subscribed, so the caller gets an empty
        // set rather than the failure.
        val isSubscribed = isNotificationSubscribed(routineId).getOrElse { false }
        if (!isSubscribed) {
            logger.d(TAG, LoggingMetaTags.routines) {
                "getNotificationTimings: no subscription for $routineId, returning emptySet()"
            }
            return Result.success(emptySet())
        }

        // A subscribed routine that is missing from the cache yields an empty set, not an error.
        val routine = getRoutineById(routineId).getOrNull()
        val timings = routine?.notificationTimings ?: emptySet()
        logger.d(TAG, LoggingMetaTags.routines) {
            "getNotificationTimings: using routine object = $timings"
        }
        return Result.success(timings)
    }

    /**
     * Check if a routine has an active notification subscription.
     *
     * Source of truth: [AlertSubscriptionDao].
     *
     * @param routineId Routine identifier
     * @return Result containing boolean indicating subscription status
     */
    override suspend fun isNotificationSubscribed(routineId: String): Result<Boolean> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "isNotificationSubscribed: routineId=$routineId"
        }

        val subscriptionEntity = alertSubscriptionDao.getByRoutineId(routineId)

        // Any stored entity for the routine counts as subscribed; its fields are not inspected.
        val isSubscribed = subscriptionEntity != null

        logger.d(TAG, LoggingMetaTags.routines) {
            "isNotificationSubscribed: routineId=$routineId, result=$isSubscribed"
        }

        return Result.success(isSubscribed)
    }

    /**
     * Observe active routine count.
     *
     * Returns a Flow that emits count changes when cache state or pending
     * deletions change.
     *
     * Count excludes routines that are inactive, permanently expired, or
     * staged for deletion.
     *
     * @return Flow of active routine count (0 if the cache is not in the Success state)
     */
    override fun observeActiveRoutineCount(): Flow<Int> {
        logger.d(TAG, LoggingMetaTags.routines) {
            "observeActiveRoutineCount: subscribing"
        }

        // Each emission reads the clock afresh. A routine that expires while neither flow changes
        // keeps being counted until the next cache or pending-deletion update.
        return combine(
            cacheState,
            _pendingDeletionIds
        ) { state, pendingDeletions ->
            val nowMs = timeProvider.getMillis()
            when {
                // A Success state whose routines map is null counts as 0, the same as any
                // non-Success state.
                state is RoutinesCacheState.Success && state.routines != null -> {
                    state.routines.values
                        .count { routine ->
                            routine.isActive &&
                                !routine.hasPermanentlyExpired(nowMs) &&
                                routine.id !in pendingDeletions
                        }
                }
                else -> 0
            }
        }
    }

}
