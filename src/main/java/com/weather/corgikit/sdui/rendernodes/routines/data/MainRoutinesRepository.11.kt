package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger

class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val notificationPrefsStore: RoutineNotificationPrefsStore,
    private val logger: Logger
) : RoutinesRepository {

    companion object {
        private const val TAG = "MainRoutinesRepository"
        private const val ALERT_TYPE = 31
        private const val PENDING_CREATE_ID = "pending_create"
    }

    override suspend fun retryPendingUnsubscribes(): Result<Unit> {
        // Rows stored under this type serve as the pending-unsubscribe queue. An empty queue
        // returns success without calling upsxLib.
        val pending = alertSubscriptionDao.getByType(ALERT_TYPE)
        if (pending.isEmpty()) {
            logger.dLog(TAG, LoggingMetaTags.routines) { "retryPendingUnsubscribes: no pending subscriptions" }
            return Result.success(Unit)
        }

        val subscriptionIds = pending.map { it.subscriptionId }
        logger.dLog(TAG, LoggingMetaTags.routines) {
            "retryPendingUnsubscribes: found ${subscriptionIds.size} pending subscriptions, retrying unsubscribe"
        }

        // All pending ids go out in one call. On failure no row is deleted, so the next call
        // retries the whole batch.
        val unsubscribeResult = upsxLib.unsubscribeAlerts(subscriptionIds)
        if (unsubscribeResult.isSuccess) {
            // Pending rows are only cleared once the unsubscribe went through
            alertSubscriptionDao.deleteByType(ALERT_TYPE)
            logger.dLog(TAG, LoggingMetaTags.routines) {
                "retryPendingUnsubscribes: successfully unsubscribed ${subscriptionIds.size} subscriptions"
            }
        }
        unsubscribeResult.exceptionOrNull()?.let { error ->
            logger.eLog(TAG, LoggingMetaTags.routines, error) { "retryPendingUnsubscribes: failed, will retry next startup" }
        }
        return unsubscribeResult
    }

    override suspend fun saveNotificationTimings(
        routineId: String,
        timings: Set<NotificationTiming>,
    ): Result<Unit> {
        logger.dLog(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: routineId=$routineId, timings=$timings" }

        // Always persist to the prefs store, also before the routine is created
        notificationPrefsStore.saveTimings(routineId, timings)

        // This sentinel id marks a routine not yet created, so there is no routine object to
        // update.
        if (routineId == PENDING_CREATE_ID) {
            return Result.success(Unit)
        }

        // Also update the routine object if it already exists
        val routine = getRoutineById(routineId).getOrNull()
        // A failed lookup is treated the same as a missing routine: prefs stay saved and success
        // is returned.
        if (routine == null) {
            logger.wLog(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: routine not found, only prefs were saved" }
            return Result.success(Unit)
        }

        // The updated routine is dropped so the result matches Result<Unit>. The prefs write above
        // is not rolled back on failure.
        val updateResult = updateRoutine(routine.copy(notificationTimings = timings)).map { }
        if (updateResult.isSuccess) {
            logger.dLog(TAG, LoggingMetaTags.routines) { "saveNotificationTimings: updated routine object" }
        }
        updateResult.exceptionOrNull()?.let { error ->
            logger.eLog(TAG, LoggingMetaTags.routines, error) { "saveNotificationTimings: failed to update routine object" }
        }
        return updateResult
    }

    /**
     * Never touches the routine object and always reports success.
     */
    override suspend fun saveNotificationTimingsPrefsOnly(
        routineId: String,
        timings: Set<NotificationTiming>,
    ): Result<Unit> {
        logger.dLog(TAG, LoggingMetaTags.routines) { "saveNotificationTimingsPrefsOnly: routineId=$routineId, timings=$timings" }
        notificationPrefsStore.saveTimings(routineId, timings)
        return Result.success(Unit)
    }
}
