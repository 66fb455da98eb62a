package com.weather.Weather.upsx

import android.util.Log

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.account.DefaultUpsxConsentManager
import com.weather.Weather.upsx.account.DefaultUpsxOfflineNotificationManager
import com.weather.Weather.upsx.account.DefaultUpsxOnlineNotificationManager
import com.weather.Weather.upsx.account.DefaultUpsxPreferenceManager
import com.weather.Weather.upsx.account.UpsxConsentManager
import com.weather.Weather.upsx.account.UpsxOfflineNotificationManager
import com.weather.Weather.upsx.account.UpsxOnlineNotificationManager
import com.weather.Weather.upsx.account.UpsxPreferenceManager
import com.weather.Weather.upsx.net.LoginPayload
import com.weather.Weather.upsx.net.PreferenceResult
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.dal2.locations.ReadonlySavedLocation

import java.io.IOException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import retrofit2.HttpException

/**
 * UpsxAccount models the logged out and logged in states of a u/PS-X account.
 */
sealed class UpsxAccount {

    /**
     * Returns null when the login request fails. Accounts that are already logged in return
     * themselves.
     */
    abstract suspend fun logIn(): LoggedInDeviceAccount?

    /**
     * LoggedOutAccount holds the local, offline notification state. [logIn] turns it into a
     * [LoggedInDeviceAccount] once a u/PS-X login succeeds.
     */
    open class LoggedOutAccount(
        internal val repository: UpsxRepository,
        internal val alertChannel: Channel<List<BaseAlertMessage>> = Channel(
            1, BufferOverflow.DROP_OLDEST
        ),
        internal val offlineNotifications: DefaultUpsxOfflineNotificationManager =
            DefaultUpsxOfflineNotificationManager(repository.localStore, alertChannel)
    ) : UpsxAccount(), UpsxOfflineNotificationManager {

        // Read once when the account is built. Later changes to repository.upsxUuid do not reach
        // this account or the managers built from it.
        val endpointId = repository.upsxUuid

        // Nested in LoggedOutAccount, so the value is shared by every instance and subclass. It is
        // set from the current permission when the class is first loaded.
        companion object {
            /**
             * Static field retaining if location permissions were allowed last time we logged in
             */
            private var lastLocationAllowed: Boolean =
                UpsDependencySource.dependencies.locationAlwaysAllowed
        }

        /**
         * Will attempt to log in and ensure we have a UPSX EndpointId. If we are successful, we will return
         * a LoggedInDeviceAccount.
         * If we fail to obtain a UPSX EndpointId, we will return null.
         */
        override suspend fun logIn(): LoggedInDeviceAccount? {
            // The mutex lives in the shared companion, so concurrent logIn calls from any account
            // run one at a time. A second caller waits, then finds the account the first one
            // cached and returns it instead of logging in again.
            accountMutex.withLock {
                // Copy to a local so the null check and repository comparison act on one value.
                // The cache is only written inside this lock.
                val lastAccount = lastLoggedInAccount
                // If the repositories are equal, we logged into the last LoggedInDeviceAccount correctly,
                // so we can return it.  We have also already migrated and synchronized account of alerts between upsx and localStore
                if (lastAccount != null && lastAccount.repository == repository) {
                    // call the subscribe endpoint that attempts to reconcile and reactivates the
                    // location based alerts if sys prefs permissions have changed
                    UpsDependencySource.dependencies.locationAlwaysAllowed.let { locationAllowed ->
                        if (lastLocationAllowed != locationAllowed) {
                            // Runs only when the permission value has changed since it was last
                            // recorded, so repeated logIns with no change make no subscribe call.
                            UpsxMigrator.notificationAutoSubscribe(lastAccount)
                        }
                        // Recorded after the subscribe call. If that call throws, the old value
                        // stays and the next logIn tries the subscribe again.
                        lastLocationAllowed = locationAllowed
                    }
                    return lastAccount
                }
                try {
                    // Login must succeed before migration runs. If login throws, handleMigration
                    // is skipped and nothing is cached.
                    repository._endpoints.login(LoginPayload(endpointId))
                    UpsxMigrator.handleMigration(repository, endpointId)

                    // if we encountered an Http issue, we return null
                } catch (e: HttpException) {
                    // Reading the error body can throw. The runCatching keeps a logging failure
                    // from hiding the null result below.
                    runCatching {
                        val responseBody = e.response()?.errorBody()?.string()
                        Log.e(TAG, "Error trying to log in $responseBody", e)
                    }
                    // Only HTTP and IO failures turn into null. Any other exception escapes to the
                    // caller, and the cache stays unchanged.
                    return null

                } catch (e: IOException) {
                    Log.e(TAG, "Error trying to log in", e)
                    return null
                }
                // we were successful in logging in, migrated alerts from living on upsx to localStore, thus create a new LoggedInDeviceAccount
                // that tells us we are logged into a device, also may allow other account options.
                return LoggedInDeviceAccount(this).also {
                    // Cached before addMissingNotifications runs. If that call throws, the account
                    // is already cached, and later logIns return it without retrying the call.
                    lastLoggedInAccount = it // every time we successfully log in, set the last LoggedInDeviceAccount for future login retries
                    // offline created alerts that didn't make it onto upsx will be sent to upsx
                    UpsxMigrator.addMissingNotifications(it)
                }
            }
        }

        override fun listRegisteredNotifications(): List<UpsxNotification> {
            return offlineNotifications.listRegisteredNotifications()
        }

        // Builds the user account directly. It makes no login request, does not take the shared
        // mutex and does not update the cached account.
        suspend fun logIn(userId: String?, rememberMe: Array<out Char>?): LoggedInUserAccount {
            return LoggedInUserAccount(this)
        }

        override suspend fun saveAlert(message: BaseAlertMessage) {
            offlineNotifications.saveAlert(message)
        }

        override suspend fun deleteAlert(alertId: String) {
            offlineNotifications.deleteAlert(alertId)
        }

        override fun getAlerts(): List<BaseAlertMessage> {
            return offlineNotifications.getAlerts()
        }

        override val notifications: List<UpsxNotification>
            get() = offlineNotifications.notifications

        override fun hasRegisteredForNotifications(): Boolean {
            return offlineNotifications.hasRegisteredForNotifications()
        }

        override fun getAlertChannel(): Channel<List<BaseAlertMessage>> {
            return offlineNotifications.getAlertChannel()
        }

        override fun markAlertsSeen() {
            offlineNotifications.markAlertsSeen()
        }

        override fun markAlertsOfTypeAsSeen(type: UpsxAlertType) {
            offlineNotifications.markAlertsOfTypeAsSeen(type)
        }

        override fun markGlanceAlertDeleted(alertId: String?) {
            offlineNotifications.markGlanceAlertDeleted(alertId)
        }
    }

    /**
     * LoggedInDeviceAccount indicates that we can perform any actions that require a device (endpoint) id.
     */
    open class LoggedInDeviceAccount(
        internal val baseAccount: LoggedOutAccount,
        notificationUpdateSendChannel: Channel<Unit> = Channel(1, BufferOverflow.DROP_OLDEST)
    ) : LoggedOutAccount(baseAccount.repository),
        UpsxOnlineNotificationManager,
        UpsxConsentManager,
        UpsxPreferenceManager {

        /**
         * The super call passes only the repository, so this account gets its own new alertChannel
         * and offline manager rather than baseAccount's. The managers below use this account's
         * channel.
         */
        private val preferenceManager = DefaultUpsxPreferenceManager(repository, endpointId)
        private val consentManager = DefaultUpsxConsentManager(repository, endpointId)

        private val notificationManager = DefaultUpsxOnlineNotificationManager(
            baseAccount.repository.localStore,
            baseAccount.repository,
            baseAccount.endpointId,
            preferenceManager::getPreferences,
            alertChannel,
            notificationUpdateSendChannel
        )

        /**
         * Emits Unit when notification changes should be synced to local storage.
         */
        val notificationUpdateChannel: ReceiveChannel<Unit> = notificationUpdateSendChannel

        // Publish the current alerts once the account is created.
        init {
            // This runs after notificationManager is initialised because Kotlin runs property
            // initialisers and init blocks in declaration order. Moving this block above the
            // managers would make it use an unset field. The default channel has capacity 1 with
            // DROP_OLDEST, so a send never suspends. If lists A and B are sent with no receiver,
            // only B remains.
            UpsxRepository.withCoroutine {
                alertChannel.send(notificationManager.alerts)
            }
        }

        override suspend fun reconcileRemoteNotificationRegistrations() {
            notificationManager.reconcileRemoteNotificationRegistrations()
        }

        override suspend fun massNotificationUpdate(changes: List<DefaultUpsxOnlineNotificationManager.NotificationChange>) {
            notificationManager.massNotificationUpdate(changes)
        }

        override suspend fun massDisableNotifications(notifications: List<UpsxNotification>) {
            notificationManager.massDisableNotifications(notifications)
        }

        override suspend fun deleteNotification(notificationId: String) {
            notificationManager.deleteNotification(notificationId)
        }

        override suspend fun deleteNotificationsOfType(type: UpsxAlertType) {
            notificationManager.deleteNotificationsOfType(type)
        }

        override suspend fun deleteNotificationsForLocation(location: ReadonlySavedLocation) {
            notificationManager.deleteNotificationsForLocation(location)
        }

        override suspend fun updateSubscriptionCurrentLocation(locationId: String) {
            notificationManager.updateSubscriptionCurrentLocation(locationId)
        }

        override suspend fun updateNotificationStatus(statuses: Collection<DefaultUpsxOnlineNotificationManager.NotificationStatus>) {
            notificationManager.updateNotificationStatus(statuses)
        }

        override suspend fun updateFollowMeLocationsBasedOnPermissions() {
            notificationManager.updateFollowMeLocationsBasedOnPermissions()
        }

        override suspend fun updateSubscriptionsPreferences(newPreferenceType: UnitType) {
            notificationManager.updateSubscriptionsPreferences(newPreferenceType)
        }

        suspend fun delete() {
            // Deleting the account is not supported; this does nothing.
        }


        override fun savePreferences(locale: String, locations: List<UpsxLocation>, unit: String) {
            preferenceManager.savePreferences(locale, locations, unit)
        }

        override fun savePreferencesWithDefaults(): PreferenceResult {
            return preferenceManager.savePreferencesWithDefaults()
        }

        /**
         * Pass-through the account call to the manager, if we have preferences saved for this user, we will return it or null.
         */
        override fun getPreferences(): PreferenceResult? {
            return preferenceManager.getPreferences()
        }

        override suspend fun updatePreferences(
            saveLocale: String, saveLocations: List<UpsxLocation>, saveUnits: String
        ) {
            preferenceManager.updatePreferences(saveLocale, saveLocations, saveUnits)
        }

        override suspend fun deletePreferences() {
            preferenceManager.deletePreferences()

        }

        override suspend fun saveConsent(
            consentText: String?,
            doesConsent: Boolean,
            licenseVersion: String,
            notifyUpsx: Boolean
        ) {
            consentManager.saveConsent(consentText, doesConsent, licenseVersion, notifyUpsx)
        }

        override val consents: List<UpsxConsent>
            get() = consentManager.consents

        override suspend fun updateConsent(
            consentText: String?,
            doesConsent: Boolean,
            isConfirmingExistingValue: Boolean,
            savedConsent: UpsxConsent,
            fallbackToStaleLicenseVersion: Boolean
        ) {
            consentManager.updateConsent(
                consentText,
                doesConsent,
                isConfirmingExistingValue,
                savedConsent,
                fallbackToStaleLicenseVersion
            )
        }

        override suspend fun deleteAllConsents() {
            consentManager.deleteAllConsents()
        }

        /**
         * Already logged in, so this makes no network call, does not take the mutex and does not
         * touch the cache.
         */
        override suspend fun logIn(): LoggedInDeviceAccount {
            return this
        }
    }

    /**
     * LoggedInUserAccount is a [LoggedInDeviceAccount] created from a user log-in.
     */
    open class LoggedInUserAccount(
        baseAccount: LoggedOutAccount
    ) : LoggedInDeviceAccount(baseAccount) {

        /**
         * Same as the device account: returns itself without touching the cache.
         */
        override suspend fun logIn(): LoggedInDeviceAccount {
            return this
        }
    }

    companion object {
        /**
         * Shared by all accounts. logIn reuses it when the repository is equal, which avoids
         * repeating login and migration.
         */
        private var lastLoggedInAccount: LoggedInDeviceAccount? = null
        private val accountMutex = Mutex()
        private const val TAG = "UpsxAccount"

        /**
         * Application id used with UPSX.
         */
        const val ANDROID_APPLICATION_ID = "YOUR_ANDROID_APPLICATION_ID"
    }

}
