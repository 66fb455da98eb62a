package com.weather.Weather.upsx.repository

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.ups.UpsxTokens
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.net.PremiumStatus
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.dal2.locations.ReadonlySavedLocation

/**
 * A [UpsxStore] is a local store containing information such as
 * preferences, alerts and an accessToken.
 *
 */
interface UpsxStore {
    /**
     * Each token is nullable, so callers must handle its absence.
     */
    fun getAccessToken(): String?
    fun getRefreshToken(): String?
    fun getIdToken(): String?
    fun getPremiumStatus(): PremiumStatus?
    /**
     * Non-null, unlike the tokens above.
     */
    fun getUpsxUuid(): String

    /**
     * Resets the locally held status: [getPremiumStatus] then gives null.
     */
    fun clearPremiumStatus()

    /**
     * Gets the UpsxData.
     */
    fun getUpsxData(): UpsxData

    /**
     * The list of stored alert messages.
     */
    fun getAlerts(): List<BaseAlertMessage>

    /**
     * The list of UPSX consents.
     */
    fun getConsents(): List<UpsxConsent>

    /**
     * Updates consent with the values of [doesConsent], [consentDateTime], [endpointId], [setByUser], and [purpose]
     * if they are passed in as a non null value.
     */
    fun updateConsent(
        doesConsent: Boolean? = null,
        consentDateTime: String? = null,
        endpointId: String? = null,
        setByUser: Boolean? = null,
        purpose: String? = null
    )

    /**
     * Stores a whole [UpsxConsent], unlike [updateConsent], which changes only the fields passed
     * as non-null.
     */
    fun saveConsent(consent: UpsxConsent)

    /**
     * The list of UPSX preferences.
     */
    fun getPreferences(): UpsxPreferences

    /**
     * Saves an [alert] to the store
     */
    fun saveAlert(alert: BaseAlertMessage)

    /**
     * Takes the raw cookie string and reports no result to the caller.
     */
    fun saveCookie(cookie: String)

    /**
     * Uses the same cookie id as [getCookieExpiration].
     */
    fun cookieExists(id: String): Boolean

    /**
     * Gets the value of the UPSX cookie. Null if no cookie saved
     */
    fun getCookie(): String?

    fun deleteCookie()

    /**
     * Returns the expiration as an unparsed string, or null.
     */
    fun getCookieExpiration(id: String): String?

    /**
     * Deletes an [alert] from the store using the [alertId]
     */
    fun deleteAlert(alertId: String)

    /**
     * Updates all the glanceDeleted alerts
     */
    fun markAlertIdGlanceDeleted(alertId: String)

    /**
     * Marks all alerts as "SEEN"
     */
    fun markAlertsSeen()

    /**
     * Marks alerts of the given [type] as "SEEN"
     */
    fun markAlertsOfTypeAsSeen(type: UpsxAlertType)

    /**
     * Saves the preferences
     */
    fun savePreferences(upsxData: UpsxPreferences)

    /**
     * Updates the preferences in the local store
     */
    fun updatePreferences(upsxData: UpsxPreferences)

    /**
     * Updates the premium status in the local store
     */
    fun savePremiumStatus(premiumStatus: PremiumStatus?)


    /**
     * Get a [SubscriptionReceipt] from local save.
     */
    fun getLocalSubscriptionReceipt(): SubscriptionReceipt?

    /**
     * Put a [SubscriptionReceipt] in local save.
     */
    fun saveLocalSubscriptionReceipt(subscriptionReceipt: SubscriptionReceipt?)

    /**
     * Removes the [SubscriptionReceipt] from local save.
     */
    fun clearLocalSubscriptionReceipt()

    /**
     * The stored UPSX tokens.
     */
    fun getUpsxTokens(): UpsxTokens

    /**
     * Sets the tokens in the local store.
     */
    fun setTokens()

    /**
     * Clears the tokens from the local store.
     */
    fun clearTokens()

    /**
     * The list of stored notification messages.
     */
    fun getNotifications(): List<UpsxNotification>

    /**
     * Save a notification to local storage
     */
    fun saveNotification(notification: UpsxNotification)

    /**
     * Nullable result, so callers must handle a missing notification.
     */
    fun findNotification(
        notificationId: String
    ): UpsxNotification?


    /**
     * Finds the notification for the given location and alert type
     */
    fun findNotification(
        location: ReadonlySavedLocation?,
        alertType: UpsxAlertType,
        isFollowMe: Boolean,
    ): UpsxNotification?

    fun findNotificationsOfType(
        alertType: UpsxAlertType
    ): List<UpsxNotification>

    /**
     * Returns a list, possibly empty, rather than a single notification.
     */
    fun disabledNotificationsOfType(
        type: UpsxAlertType
    ):List<UpsxNotification>

    /**
     * Returns nothing, unlike [disableNotificationsForFixedLocation], which returns a list.
     */
    fun disableNotification(
        notificationId: String
    )

    /**
     * Returns the affected notifications as a list.
     */
    fun disableNotificationsForFixedLocation(
        location: ReadonlySavedLocation
    ): List<UpsxNotification>

    /**
     * Gets the UpsxDemographicData
     */
    fun getUpsxDemographicData(): UpsxDemographicData?

    /**
     * Clears UpsxDemographicData from local Storage
     */
    fun clearUpsxDemographicData()

    /**
     * Saves UpsxDemographicData to local Storage
     */
    fun saveUpsxDemographicData(upsxDemographicData: UpsxDemographicData?)
}
