package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * Manages the user's notification subscriptions held by the Upsx online service, with every
 * operation a suspend call. updateNotificationStatus and massNotificationUpdate take types nested
 * in DefaultUpsxOnlineNotificationManager, so this interface depends on that class and cannot be
 * used without it.
 */
interface UpsxOnlineNotificationManager {

    /**
     * Reconciles the "follow me" notifications that the user has previously registered for with any changes in their permissions for obtaining their location.
     */
    suspend fun updateFollowMeLocationsBasedOnPermissions()




    /**
     * Deletes all of the user's notifications of a certain type.
     */
    suspend fun deleteNotificationsOfType(alertType : UpsxAlertType)


    /**
     * Deletes a user's notification for the locationId they are currently viewing, If they are following that alert type.
     */
    suspend fun deleteNotificationsForLocation(location : ReadonlySavedLocation)


    /**
     * Updates the user's notifications with their preferred unit type.
     */
    suspend fun updateSubscriptionsPreferences(numericalUnitType : UnitType)



    /**
     * Reconciles broken or cached notification registrations against the Upsx online service and resubscribe users as needed.
     */
    suspend fun reconcileRemoteNotificationRegistrations()



    /**
     * Updates all the user's saved alerts to use the current location, which is obtained via follow-me or from their saved alert.
     */
    suspend fun updateSubscriptionCurrentLocation(newLocationId : String)


    /**
     * Updates the status (or "isActive" setting) of notifications.
     */
    suspend fun updateNotificationStatus(notificationList : Collection<DefaultUpsxOnlineNotificationManager.NotificationStatus>)


    /**
     * Deletes a notification from the Upsx online notification service by its ID.
     */
    suspend fun deleteNotification(alertId : String)


    /**
     * Updates the subscription information for each notification in the provided list. Note that each notification's isActive value either updates the notification or deletes the notification.
     */
    suspend fun massNotificationUpdate(notifications : List<DefaultUpsxOnlineNotificationManager.NotificationChange>)


    /**
     * Turns off all of the provided notifications (by setting their `isActive` values to `NO`) if they appear in the provided notifications list.
     */
    suspend fun massDisableNotifications(notifications : List<UpsxNotification>)
}
