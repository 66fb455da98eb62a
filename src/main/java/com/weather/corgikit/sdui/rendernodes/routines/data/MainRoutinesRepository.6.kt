package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionDao
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

class MainRoutinesRepository(
    private val upsxLib: UpsxLib,
    private val alertSubscriptionDao: AlertSubscriptionDao,
    private val logger: Logger,
) : RoutinesRepository {

    /**
     * Unsubscribes every type-31 subscription on the server. If the fetch fails, it returns before
     * any stored rows change.
     */
    override suspend fun disableAllNotificationSubscriptions(): Result<Unit> {
        logger.d(TAG, LoggingMetaTags.routines) { "disableAllNotificationSubscriptions" }

        // routine notifications use subscription type 31
        val subscriptionsFetch = upsxLib.getAllAlertSubscriptions()
        if (subscriptionsFetch.isFailure) {
            // isFailure guarantees a non-null exception here.
            val error = subscriptionsFetch.exceptionOrNull()!!
            logger.e(TAG, LoggingMetaTags.routines, error) {
                "disableAllNotificationSubscriptions: failed to fetch subscriptions"
            }
            return Result.failure(error)
        }

        // The null-id check here is what keeps the id!! in the entity mapping below from throwing.
        val routineSubscriptions = subscriptionsFetch.getOrThrow()
            .filter { it.type.key.toInt() == LOCAL_NOTIFICATION_TYPE && it.id != null }

        if (routineSubscriptions.isEmpty()) {
            logger.d(TAG, LoggingMetaTags.routines) {
                "disableAllNotificationSubscriptions: no routine subscriptions found"
            }
            // There is nothing to unsubscribe on the server, so stored type-31 rows are cleared
            // and the call counts as success.
            alertSubscriptionDao.deleteByType(LOCAL_NOTIFICATION_TYPE)
            return Result.success(Unit)
        }

        // persist the subscription IDs before unsubscribing
        alertSubscriptionDao.replaceAllByType(
            subscriptionType = LOCAL_NOTIFICATION_TYPE,
            subscriptions = routineSubscriptions.map { subscription ->
                AlertSubscriptionEntity(
                    subscriptionId = subscription.id!!,
                    type = LOCAL_NOTIFICATION_TYPE,
                    routineId = subscription.routineId,
                )
            },
        )

        val subscriptionIds = routineSubscriptions.mapNotNull { it.id }
        logger.d(TAG, LoggingMetaTags.routines) {
            "disableAllNotificationSubscriptions: unsubscribing ${subscriptionIds.size} routine subscriptions"
        }

        // The IDs are already stored at this point. Failure leaves those rows in place, and only
        // success deletes them.
        val result = upsxLib.unsubscribeAlerts(subscriptionIds)
        result.fold(
            onSuccess = {
                alertSubscriptionDao.deleteByType(LOCAL_NOTIFICATION_TYPE)
                logger.d(TAG, LoggingMetaTags.routines) { "disableAllNotificationSubscriptions success" }
            },
            onFailure = { ex ->
                logger.e(TAG, LoggingMetaTags.routines, ex) {
                    "disableAllNotificationSubscriptions failed"
                }
            },
        )
        // The unsubscribe result is passed back unchanged.
        return result
    }

    companion object {
        const val TAG = "MainRoutinesRepository"

        // alert subscription type used for routine subscriptions
        const val LOCAL_NOTIFICATION_TYPE = 31
    }
}
