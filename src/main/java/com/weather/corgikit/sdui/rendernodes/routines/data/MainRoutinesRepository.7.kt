package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps routine notification subscriptions on the server (via upsxLib) in step with the local
 * alert-subscription records, which hold the subscription id used to unsubscribe.
 */
internal class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val logger: Logger,
    private val mutex: Mutex = Mutex(),
    private val notificationSubscriptionMutex: Mutex = Mutex()
) : RoutinesRepository {

    override suspend fun disableNotificationSubscription(routineId: String): Result<Unit> {
        logger.debug(TAG, LoggingMetaTags.routines) { "disableNotificationSubscription: routineId=$routineId" }

        // Without a local record there is no subscription id to unsubscribe, so the state is
        // reconciled through the API instead.
        val entity = alertSubscriptionDao.getByRoutineId(routineId)
        if (entity == null) {
            logger.debug(TAG, LoggingMetaTags.routines) {
                "disableNotificationSubscription: no DB record for $routineId, reconciling via API"
            }
            return reconcileAndDisable(routineId)
        }

        val result = upsxLib.unsubscribeAlerts(listOf(entity.subscriptionId))

        // The local record changes only after the server confirms. On failure it stays as it was,
        // so a later call takes this direct path again.
        result.onSuccess {
            persistSubscriptionDisabled(routineId, entity.subscriptionId)
            logger.debug(TAG, LoggingMetaTags.routines) { "disableNotificationSubscription success (direct): routineId=$routineId" }
        }
        result.onFailure { error ->
            logger.error(TAG, LoggingMetaTags.routines, error) {
                "disableNotificationSubscription failed (direct): routineId=$routineId"
            }
        }

        return result
    }

    override suspend fun enableNotificationSubscription(routineId: String): Result<Unit> =
        notificationSubscriptionMutex.withLock {
            logger.debug(TAG, LoggingMetaTags.routines) { "enableNotificationSubscription: routineId=$routineId" }

            val localRecord = alertSubscriptionDao.getByRoutineId(routineId)
            // A local record counts as enabled without checking the server.
            if (localRecord != null) {
                logger.info(TAG, LoggingMetaTags.routines) {
                    "enableNotificationSubscription: local DAO record exists for routineId=$routineId (subscriptionId=${localRecord.subscriptionId}) — skipping API call. " +
                        "If user reports missing notifications, server-side subscription may have been purged."
                }
                return Result.success(Unit)
            }

            val result = upsxLib.subscribeRoutineNotification(routineId)

            result.onFailure { error ->
                logger.error(TAG, LoggingMetaTags.routines, error) {
                    "enableNotificationSubscription failed: routineId=$routineId"
                }
                return Result.failure(error)
            }

            // Cannot throw here, because failure already returned above.
            val subscriptionId = result.getOrThrow()
            persistSubscriptionEnabled(routineId, subscriptionId)
            logger.debug(TAG, LoggingMetaTags.routines) {
                "enableNotificationSubscription success: routineId=$routineId, subscriptionId=$subscriptionId"
            }
            return Result.success(Unit)
        }

    companion object {
        private const val TAG = "MainRoutinesRepository"
    }
}
