package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger

class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val logger: Logger
) : RoutinesRepository {

    companion object {
        private const val TAG = "MainRoutinesRepository"
        private const val DISABLED_STATUS_VALUE = 0L
    }

    override suspend fun disableNotificationSubscription(routineId: String): Result<Unit> {
        val entity = alertSubscriptionDao.getByRoutineId(routineId)
        val result = when {
            entity == null -> {
                logger.logDebug(
                    TAG,
                    "disableNotificationSubscription: DB miss for $routineId, running reconciliation"
                )
                // A missing row doesn't prove there is no subscription. The local table is rebuilt
                // from the server before deciding, so a subscription held only on the server still
                // gets disabled.
                reconcileAndDisable(routineId)
            }

            // An already-disabled row returns success with no network call.
            entity.status == DISABLED_STATUS_VALUE ->
                Result.success(Unit)

            else -> {
                val unsubResult = upsxLib.unsubscribeAlerts(listOf(entity.subscriptionId))
                // Local state is updated only after the server confirms. On failure the row keeps
                // its status, so a later call retries the unsubscribe.
                if (unsubResult.isSuccess) {
                    persistSubscriptionDisabled(routineId, entity.subscriptionId)
                    logger.logDebug(
                        TAG,
                        "disableNotificationSubscription success: routineId=$routineId"
                    )
                }
                unsubResult.onFailure { error ->
                    logger.logError(
                        TAG,
                        "disableNotificationSubscription failed: routineId=$routineId",
                        error
                    )
                }
            }
        }

        return result
    }

    private suspend fun reconcileAndDisable(routineId: String): Result<Unit> {
        val fetchResult = upsxLib.getAllAlertSubscriptions()
        if (fetchResult.isFailure) {
            logger.logError(
                TAG,
                "disableNotificationSubscription reconcile: failed to fetch subscriptions",
                null
            )
            // isFailure guarantees a non-null exception here, so the fetch error is passed to the
            // caller unchanged.
            return Result.failure(fetchResult.exceptionOrNull()!!)
        }
        val subscriptions = fetchResult.getOrThrow()
        val notificationSubscriptions =
            subscriptions.filter { it.type.key.toInt() == 31 }

        // Subscriptions without an id can't be unsubscribed, so they are left out of the rebuilt
        // table.
        val entities = notificationSubscriptions.mapNotNull { subscription ->
            val subId = subscription.id ?: return@mapNotNull null
            AlertSubscriptionEntity(
                subId,
                31,
                subscription.routineId
            )
        }

        // This must run before the lookup below, so that the lookup reads the freshly fetched
        // server list rather than stale local rows.
        alertSubscriptionDao.replaceAllByType(31, entities)

        logger.logDebug(
            TAG,
            "disableNotificationSubscription reconcile: synced ${entities.size} subscriptions to DB"
        )

        val match = alertSubscriptionDao.getByRoutineId(routineId)
        if (match == null) {
            logger.logDebug(
                TAG,
                "disableNotificationSubscription reconcile: no subscription found for $routineId after sync — already unsubscribed"
            )
            // Finding no subscription after the sync counts as success, so repeated disable calls
            // stay idempotent.
            return Result.success(Unit)
        }

        return upsxLib.unsubscribeAlerts(listOf(match.subscriptionId))
            .onSuccess {
                persistSubscriptionDisabled(routineId, match.subscriptionId)
                logger.logDebug(
                    TAG,
                    "disableNotificationSubscription reconcile success: routineId=$routineId"
                )
            }
            .onFailure { error ->
                logger.logError(
                    TAG,
                    "disableNotificationSubscription reconcile failed: routineId=$routineId",
                    error
                )
            }
    }
}

// Sends a debug message, tagged with the routines meta tags, to every adapter whose filter accepts it.
private fun Logger.logDebug(tag: String, message: String) {
    val metaTags = LoggingMetaTags.routines
    for (adapter in adapters) {
        if (adapter.filter.d(tag, metaTags)) {
            // The filter sees the raw tag list, but adapters receive it with duplicates removed.
            adapter.d(tag, metaTags.distinct(), message)
        }
    }
}

// Sends an error message, tagged with the routines meta tags, to every adapter whose filter accepts it.
private fun Logger.logError(tag: String, message: String, error: Throwable?) {
    val metaTags = LoggingMetaTags.routines
    for (adapter in adapters) {
        if (adapter.filter.e(tag, metaTags)) {
            adapter.e(tag, metaTags.distinct(), error, message)
        }
    }
}
