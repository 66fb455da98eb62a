/*
 * Declares suspend operations for saving, querying, marking and deleting notification alerts. The
 * Flow-returning queries let callers observe results over time, while getAllNotificationAlerts
 * returns a single list.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.util.datetime.DateISO8601
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow

public interface NotificationAlertRepository {

    public suspend fun saveNotification(notificationAlert: NotificationAlert)

    public suspend fun getUnSeenNotificationAlerts(): Flow<List<NotificationAlert>>

    public suspend fun getAllNotificationAlerts(): List<NotificationAlert>

    public suspend fun getUnTriggeredNotificationReceivedEventsAlerts(): Flow<List<NotificationAlert>>

    public suspend fun getNotificationById(id: String): Flow<NotificationAlert?>

    public suspend fun markNotificationAlertAsSeen(notificationAlert: NotificationAlert)

    public suspend fun markAllAlertItemsAsSeen()

    public suspend fun markAllNotificationReceivedEventsAsTrigger()

    public suspend fun deleteByProductType(productType: AlertType)

    /**
     * Without an argument, the cutoff is the current time in the system default zone, evaluated
     * anew on each call.
     */
    public suspend fun deleteExpired(time: DateISO8601 = DateISO8601(ZonedDateTime.now()))
}
