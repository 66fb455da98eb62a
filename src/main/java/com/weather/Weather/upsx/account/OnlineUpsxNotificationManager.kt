/*
 * Declares the suspend operations that change notification subscriptions on the server, covering
 * bulk disabling, deletion by saved location or alert type, follow-me location updates, custom
 * alerts and status and preference changes. LoggedInDeviceAccount implements it by delegating to
 * its DefaultOnlineNotificationManager, except for updateNotificationPreferences, which it
 * overrides.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.DataResult
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.ServerSubscription
import com.weather.Weather.upsx.net.UnitType
import com.weather.dal2.locations.ReadonlySavedLocation

interface OnlineUpsxNotificationManager {
    suspend fun massDisableNotifications(notifications: List<UpsxNotification>)
    suspend fun deleteNotificationsForFixedLocation(location: ReadonlySavedLocation)
    suspend fun deleteNotificationsOfType(type: UpsxAlertType)
    suspend fun updateFollowMeLocationsBasedOnPermissions()
    suspend fun updateSubscriptionCurrentLocation(currentLocationLatLon: String)
    suspend fun reconcileRemoteNotificationRegistrations()
    suspend fun createCustomNotification(customAlert: CustomAlert): ApiResult
    suspend fun updateCustomNotification(customAlert: CustomAlert): ApiResult
    suspend fun updateCustomNotificationEvent(customAlert: CustomAlert): ApiResult
    suspend fun deleteCustomNotification(id: String): ApiResult
    suspend fun getCustomNotifications(): DataResult<List<ServerSubscription>>
    suspend fun deleteNotification(notificationId: String)
    suspend fun massNotificationUpdate(
        notifications: List<DefaultOnlineNotificationManager.NotificationChange>,
    )
    /**
     * In LoggedInDeviceAccount this builds a payload from the library's endpoint id, the unit's
     * id, the default locale tag and the default time zone; a failure is only logged, so the
     * caller gets no signal.
     */
    suspend fun updateNotificationPreferences(unit: UnitType)
    suspend fun updateNotificationStatus(
        items: Collection<DefaultOnlineNotificationManager.NotificationStatus>,
    )
}
