package com.weather.Weather.upsx.account

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.net.UpsxAlertType
import kotlinx.coroutines.channels.Channel

/**
 * A type that enables high-level management of offline alert messages.
 */
interface UpsxOfflineNotificationManager {

    /**
     * The channel on which offline alert messages will be posted when they're added, modified, or deleted.
     */
    val alertChannel : Channel<List<BaseAlertMessage>>


    /**
     * The list of previous alert messages.
     */
    val alerts : List<BaseAlertMessage>?


    /**
     * A list of notifications where `isActive` equals "YES".
     */
    val notifications : List<UpsxNotification>


    /**
     * Obtains a list of notifications that the user has registered for.
     */
    fun listRegisteredNotifications() : List<UpsxNotification>


    /**
     * Returns whether or not the user has registered for any notifications.
     */
    fun hasRegisteredForNotifications() : Boolean


    /**
     * Marks all alerts as `HasSeen` in the database when the alerts list is shown to a user.
     */
    fun markAlertsSeen()


    /**
     * Marks all alerts of a certain type as `HasSeen` in the database when the alerts list is shown to a user.
     */
    fun markAlertsOfTypeAsSeen(type : UpsxAlertType)


    /**
     * Adds the provided alert to the database and posts a notification on the alert channel to indicate that the set of alerts has changed.
     */
    suspend fun saveAlert(alert : BaseAlertMessage)


    /**
     * Deletes a Glance alert from the database and posts a notification on the alert channel to indicate that the set of alerts has changed.
     */
    suspend fun deleteAlert(alertKey : String)


    /**
     * Deletes a Glance alert from the database.
     */
    fun markGlanceAlertDeleted(alertKey : String)
}
