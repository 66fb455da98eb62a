/*
 * Declares the local store for account data: consents, alert messages, notification subscriptions,
 * preferences, and the UUID and tokens read back through the getters. Only signatures are declared
 * here, so how each call saves, matches or removes data is set by the implementing class.
 */
package com.weather.Weather.upsx

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.dal2.locations.ReadonlySavedLocation

interface UpsxStore  {
    fun saveConsent(consent: UpsxConsent)

    fun saveAlert(alert: BaseAlertMessage)

    fun deleteAlert(alertId: String)

    fun markAlertIdGlanceDeleted(alertId: String)

    fun markAlertsOfTypeAsSeen(alertType: UpsxAlertType)

    fun markAlertsSeen()

    fun saveNotification(notification: UpsxNotification)

    /**
     * Looks a subscription up by location, alert type and whether it is a follow-me subscription.
     * The nullable return covers the case where nothing matches.
     */
    fun findNotification(location: ReadonlySavedLocation, alertType: UpsxAlertType, isFollowMe: Boolean): UpsxNotification?

    fun findNotification(notificationId: String): UpsxNotification?

    fun findNotificationsOfType(alertType: UpsxAlertType): List<UpsxNotification>

    fun updatePreferences(locale: String?, locations: List<UpsxLocation>?, unit: String?)

    /**
     * Every parameter defaults to null, so a caller can name just the fields it changes. What a
     * null argument means for the stored consent is left to the implementation.
     */
    fun updateConsent(optIn: Boolean? = null, ipAddress: String? = null, locale: String? = null,
                      hasOptedOut: Boolean? = null, version: String? = null)

    fun savePreferences(preferenceResult: UpsxPreferences)

    fun disableNotification(notificationId: String)

    fun disableNotificationsForLocation(location: ReadonlySavedLocation): List<UpsxNotification>

    fun disabledNotificationsOfType(alertType: UpsxAlertType): List<UpsxNotification>

    fun getNotifications(): List<UpsxNotification>

    fun getAlerts(): List<BaseAlertMessage>

    fun getConsents(): List<UpsxConsent>

    fun getPreferences(): UpsxPreferences?

    fun getUpsxUuid(): String?

    fun getRefreshToken(): String?

    fun getAccessToken(): String?

    fun getIdToken(): String?

    fun getUpsxData(): UpsxData?
}
