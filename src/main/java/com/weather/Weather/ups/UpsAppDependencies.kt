/*
 * Declares what this package needs from its host: location lookup and resolving, notification and
 * push-id handling, clearing app data, login and allergy reporting, privacy and permission checks,
 * and config access. The interface holds no state or logic, so each result comes from whatever
 * implementation is assigned.
 */
package com.weather.Weather.ups

import com.weather.commons.push.airlock.FluxAlertConfiguration
import com.weather.Weather.upsx.account.DefaultOnlineNotificationManager
import com.weather.config.ConfigProvider
import com.weather.dal2.locations.ReadonlySavedLocation

interface UpsAppDependencies {
    fun setDefaultAppLocation()
    fun areNotificationsAllowed(): Boolean
    fun sendUpdatedPushIdToBeaconKit(updatedId: String)
    fun cancelNotification()
    /**
     * Always returns a location, while locationFromId may return null for an unknown id.
     */
    fun resolveLatLongToLocation(lat: Double, lon: Double): ReadonlySavedLocation
    fun locationFromId(locationId: String): ReadonlySavedLocation?
    val gpsLocation: ReadonlySavedLocation?
    fun clearAppData()
    fun sendUserLoggedInStatus(userLoggedIn: Boolean)
    fun saveUserPrimaryAllergyType(allergen: String)
    fun getLocationAlwaysAllowed(): Boolean
    fun getOldAlertPairs(): List<DefaultOnlineNotificationManager.NotificationChange>
    fun getOldProfileId(): String
    fun isPrivacyRestricted(): Boolean
    val configProvider: ConfigProvider?

    fun createFluxAlertProvider(): FluxAlertConfiguration?
}
