/*
 * Converts between the NotificationAlert model and the stored NotificationAlertDBItem row, handing
 * every read, write, flag update and delete to NotificationAlertDao. Writes copy each field
 * across, turning the expiration date into epoch seconds and a null articleId into an empty
 * string. Reads rebuild the alert, turning epoch seconds back into a date in the device's default
 * time zone and a null product type into AlertType.UNKNOWN. Single-item and filtered reads return
 * Flows that remap every emission, while getAllNotificationAlerts returns a one-time list.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDBItem
import com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDao
import com.weather.util.datetime.DateISO8601
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps no state besides the DAO, so each result depends only on what the DAO stores and emits.
 */
class NotificationAlertRepositoryImpl(private val notificationAlertDao: NotificationAlertDao) : NotificationAlertRepository {

    override suspend fun markAllNotificationReceivedEventsAsTrigger() {
        notificationAlertDao.markAllNotificationReceivedEventsAsTrigger()
    }

    override suspend fun markAllAlertItemsAsSeen() {
        notificationAlertDao.markAllAlertItemsAsSeen()
    }

    /**
     * A null articleId is stored as an empty string and is read back as that empty string, not as
     * null. Expiration keeps whole seconds only, because toEpochSecond drops any fraction of a
     * second.
     */
    override suspend fun saveNotification(notificationAlert: NotificationAlert) {
        notificationAlertDao.insert(
            NotificationAlertDBItem(
                id = notificationAlert.id,
                alertTitle = notificationAlert.title,
                alertDescription = notificationAlert.description,
                articleId = notificationAlert.articleId.orEmpty(),
                richContentUrl = notificationAlert.richContentUrl,
                hasBeenSeen = notificationAlert.isSeen,
                hasBeenNotificationReceivedEventTrigger = notificationAlert.isNotificationReceivedEventTrigger,
                receivedTime = notificationAlert.created,
                expiration = notificationAlert.expirationDate.date.toEpochSecond(),
                productType = notificationAlert.productType,
                latLng = notificationAlert.latLng,
                imageUrl = notificationAlert.imageUrl,
                subscriptionId = notificationAlert.subscriptionId,
                routineId = notificationAlert.routineId,
                tripId = notificationAlert.tripId,
                journeyId = notificationAlert.journeyId
            )
        )
    }

    /**
     * Builds the whole row again with hasBeenSeen forced to true and every other field taken from
     * the given alert. As a result, update writes the alert's current values for all columns, not
     * just the seen flag.
     */
    override suspend fun markNotificationAlertAsSeen(notificationAlert: NotificationAlert) {
        notificationAlertDao.update(
            NotificationAlertDBItem(
                id = notificationAlert.id,
                alertTitle = notificationAlert.title,
                alertDescription = notificationAlert.description,
                articleId = notificationAlert.articleId.orEmpty(),
                richContentUrl = notificationAlert.richContentUrl,
                hasBeenSeen = true,
                hasBeenNotificationReceivedEventTrigger = notificationAlert.isNotificationReceivedEventTrigger,
                receivedTime = notificationAlert.created,
                expiration = notificationAlert.expirationDate.date.toEpochSecond(),
                productType = notificationAlert.productType,
                latLng = notificationAlert.latLng,
                imageUrl = notificationAlert.imageUrl,
                subscriptionId = notificationAlert.subscriptionId,
                routineId = notificationAlert.routineId,
                tripId = notificationAlert.tripId,
                journeyId = notificationAlert.journeyId
            )
        )
    }

    /**
     * Returns a single snapshot. Later changes do not reach the caller, unlike the Flow-returning
     * reads below.
     */
    override suspend fun getAllNotificationAlerts(): List<NotificationAlert> {
        return notificationAlertDao.getAllAlertItems().map {
            mapNotificationAlert(it)
        }
    }

    /**
     * Emits null whenever the DAO emits no row for this id, and emits a newly mapped alert each
     * time the DAO emits a row.
     */
    override suspend fun getNotificationById(id: String): Flow<NotificationAlert?> =
        notificationAlertDao.getNotificationById(id).map { notificationAlertDBItem ->
            notificationAlertDBItem?.let { mapNotificationAlert(it) }
        }

    /**
     * Passes the cutoff as epoch seconds, the same unit saveNotification stores in expiration, so
     * both values refer to the same timeline. The zone of the given date does not change the
     * cutoff.
     */
    override suspend fun deleteExpired(time: DateISO8601) {
        notificationAlertDao.deleteExpired(time.date.toEpochSecond())
    }

    override suspend fun deleteByProductType(productType: AlertType) {
        notificationAlertDao.deleteByProductType(productType)
    }

    /**
     * Maps each list the DAO emits item by item, so an empty list stays empty.
     */
    override suspend fun getUnSeenNotificationAlerts(): Flow<List<NotificationAlert>> {
        return notificationAlertDao.getUnSeenAlertItems().map {
            it.map { alert -> mapNotificationAlert(alert) }
        }
    }

    /**
     * Works like the unseen query, remapping every emitted list with the same mapper.
     */
    override suspend fun getUnTriggeredNotificationReceivedEventsAlerts(): Flow<List<NotificationAlert>> {
        return notificationAlertDao.getUnTriggeredNotificationReceivedEventsAlerts().map {
            it.map { alert -> mapNotificationAlert(alert) }
        }
    }

    /**
     * Expiration is rebuilt in the system default zone, so the instant is kept but the wall-clock
     * fields change with the device zone. For example, 0 seconds reads as 02:00 on 1 January 1970
     * on a UTC+2 device.
     */
    private fun mapNotificationAlert(notificationAlertDB: NotificationAlertDBItem): NotificationAlert {
        return NotificationAlert(
            id = notificationAlertDB.id,
            subscriptionId = notificationAlertDB.subscriptionId,
            title = notificationAlertDB.alertTitle,
            description = notificationAlertDB.alertDescription,
            created = notificationAlertDB.receivedTime,
            imageUrl = notificationAlertDB.imageUrl,
            isSeen = notificationAlertDB.hasBeenSeen,
            isNotificationReceivedEventTrigger = notificationAlertDB.hasBeenNotificationReceivedEventTrigger,
            expirationDate = DateISO8601(
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(notificationAlertDB.expiration),
                    ZoneId.systemDefault()
                )
            ),
            productType = notificationAlertDB.productType ?: AlertType.UNKNOWN,
            latLng = notificationAlertDB.latLng,
            articleId = notificationAlertDB.articleId,
            richContentUrl = notificationAlertDB.richContentUrl,
            routineId = notificationAlertDB.routineId,
            tripId = notificationAlertDB.tripId,
            journeyId = notificationAlertDB.journeyId
        )
    }
}
