/*
 * Declares the Room queries over AlertCenterItem. Methods that return Flow re-emit whenever the
 * table changes, while the suspend methods run once per call. The two flags, hasBeenSeen and
 * hasBeenNotificationReceivedEventTrigger, are stored as 0 or 1 and set in bulk by the mark
 * methods.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationAlertDao {
    /**
     * Returns every row with no filter on hasBeenSeen, newest receivedTime first.
     */
    @Query("SELECT * FROM AlertCenterItem ORDER BY receivedTime DESC")
    fun getUnSeenAlertItems(): Flow<List<NotificationAlertDBItem>>

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM AlertCenterItem WHERE id = :id")
    fun getNotificationById(id: String): Flow<NotificationAlertDBItem?>

    @Query("SELECT * FROM AlertCenterItem")
    suspend fun getAllAlertItems(): List<NotificationAlertDBItem>

    /**
     * Once markAllNotificationReceivedEventsAsTrigger runs, this emits an empty list until new
     * unflagged rows are inserted.
     */
    @Query("SELECT * FROM AlertCenterItem WHERE hasBeenNotificationReceivedEventTrigger = 0")
    fun getUnTriggeredNotificationReceivedEventsAlerts(): Flow<List<NotificationAlertDBItem>>

    @Insert(entity = NotificationAlertDBItem::class)
    suspend fun insert(notificationAlertDBItem: NotificationAlertDBItem)

    @Update(entity = NotificationAlertDBItem::class)
    suspend fun update(notificationAlertDBItem: NotificationAlertDBItem)

    @Delete(entity = NotificationAlertDBItem::class)
    suspend fun delete(notificationAlertDBItems: List<NotificationAlertDBItem>)

    @Query("UPDATE AlertCenterItem SET hasBeenSeen = 1 WHERE hasBeenSeen = 0")
    suspend fun markAllAlertItemsAsSeen()

    @Query("UPDATE AlertCenterItem SET hasBeenNotificationReceivedEventTrigger = 1 WHERE hasBeenNotificationReceivedEventTrigger = 0")
    suspend fun markAllNotificationReceivedEventsAsTrigger()

    @Query("DELETE FROM AlertCenterItem WHERE id = :alertCenterId")
    suspend fun delete(alertCenterId: String)

    /**
     * Rows whose productType is NULL never match '=', so this call leaves them in place.
     */
    @Query("DELETE FROM AlertCenterItem WHERE productType = :productType")
    suspend fun deleteByProductType(productType: AlertType)

    /**
     * The default is evaluated on each call, and the comparison is inclusive, so a row with
     * expiration 1000 is deleted when time is 1000.
     */
    @Query("DELETE FROM AlertCenterItem WHERE expiration <= :time")
    suspend fun deleteExpired(time: Long = System.currentTimeMillis())
}
