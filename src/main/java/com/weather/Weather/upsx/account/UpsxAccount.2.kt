/*
 * Tracks an account as it moves from logged out, to logged in as a device, to logged in as a user,
 * with each stage a nested subclass that adds capabilities to the one before it.
 * `LoggedOutAccount.logInDevice` runs under a shared mutex and reuses the cached device account
 * while the id token stays valid. Otherwise it refreshes or logs in through the repository
 * endpoints, runs migration, caches a new `LoggedInDeviceAccount` and publishes a `ProfileState`.
 * Device and user accounts hand notification, consent, preference and account calls to
 * per-instance managers. The companion's cached account and profile flow are static state shared
 * by every instance, and user-level calls first go through `logInDevice`.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.ProfileState
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxAuthCookie
import com.weather.Weather.upsx.UpsxMigrator
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.CreatePurchaseData
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.LoginPayload
import com.weather.Weather.upsx.net.LoginUserPayload
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

/**
 * The private constructor means only the nested account classes below can extend this type.
 */
abstract class UpsxAccount private constructor() {
    companion object {
        const val ANDROID_APPLICATION_ID = "YOUR_ANDROID_APPLICATION_ID"
        private const val TAG = "UpsAccount"
        /**
         * Holds the most recent device account. It is set in `logInDevice` after a successful
         * login, read by `publishProfileStateChange` and `logInDevice`, and nulled by
         * `clearLastLoggedInAccount`.
         */
        private var lastLoggedInAccount: LoggedInDeviceAccount? = null
        /**
         * Serialises `logInDevice`, so concurrent callers do not both hit the network or replace
         * each other's cached account; kotlinx `Mutex` is not reentrant.
         */
        private val accountMutex = Mutex()

        internal fun clearLastLoggedInAccount() {
            this.lastLoggedInAccount = null
        }
        /**
         * Until the first publish, observers see a logged-out account with empty demographic data
         * and no premium status.
         */
        private val _profileStateFlow = MutableStateFlow(
            ProfileState(
                Upsx.getLoggedOutAccount(),
                UpsxDemographicData(), false
            )
        )

        val profileStateFlow: StateFlow<ProfileState> = _profileStateFlow
        internal suspend fun publishProfileStateChange(repository: UpsxRepository) {
            // Picks the most capable account available. If a device account is cached and its
            // refresh-token cookie is valid, `getLoggedInUserAccount` yields a user account;
            // otherwise the device account itself; with nothing cached, a fresh
            // `LoggedOutAccount`. This runs inside `accountMutex` when called from `logInDevice`,
            // which works only because device accounts override `logInDevice` to return themselves
            // instead of locking again.
            val currentAccount: LoggedOutAccount =
                lastLoggedInAccount?.getLoggedInUserAccount() ?: lastLoggedInAccount ?: LoggedOutAccount(repository)
            val newProfileState =
                ProfileState(
                    currentAccount,
                    repository.upsxDemographicData ?: UpsxDemographicData(),
                    repository.hasValidPremiumStatus()
                )
            LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "publishProfileStateChange:: profileState=%s", newProfileState)
            // `StateFlow` conflates equal values, so publishing an unchanged state does not reach
            // collectors again.
            _profileStateFlow.emit(newProfileState)
        }
    }

    abstract suspend fun logInDevice(): UpsxAccount.LoggedInDeviceAccount?

    open class LoggedOutAccount(
        internal val repository: UpsxRepository,
        internal val alertChannel: Channel<List<BaseAlertMessage>> = Channel(1, BufferOverflow.DROP_OLDEST),
        internal val offlineNotifications: DefaultOfflineNotificationManager = DefaultOfflineNotificationManager(
            repository.localStore, alertChannel
        )
    ) : UpsxAccount(), OfflineUpsxNotificationManager by offlineNotifications,
        OfflineUserAccountManager by DefaultOfflineUserAccountManager(repository, repository.upsxUuid) {
        val endpointId: String = repository.upsxUuid

        override suspend fun logInDevice(): LoggedInDeviceAccount? {
            return accountMutex.withLock {
                val lastAccount = lastLoggedInAccount
                // The cached account is reused only if it was built on the same repository and the
                // id token is valid; a null from `isIdTokenValid` counts as invalid.
                if (lastAccount != null && lastAccount.repository == repository && JsonCookieStore().isIdTokenValid() == true) {
                    LogUtil.i(TAG, LoggingMetaTags.TWC_UPS, "inside logindevice existing account")
                    val locationAllowed = UpsDependencySource.dependencies.locationAlwaysAllowed
                    // When the "location always allowed" permission has flipped since the last
                    // reuse, auto-subscription runs again. The new value is then remembered in the
                    // shared companion field.
                    if (lastLocationAllowed != locationAllowed) {
                        UpsxMigrator.notificationAutoSubscribe(lastAccount)
                    }
                    lastLocationAllowed = locationAllowed
                    return lastAccount
                }
                try {
                    val api = repository._endpoints
                    // Chooses the token action. With no valid id token, the code refreshes if a
                    // refresh cookie exists and otherwise does an anonymous login keyed by
                    // `endpointId`. With a valid id token but an invalid access token and a valid
                    // refresh cookie, it only refreshes. Otherwise the current tokens are used as
                    // they are.
                    when {
                        JsonCookieStore().isIdTokenValid() != true -> {
                            if (repository.isCookieValid(UpsxAuthCookie.REFRESH_TOKEN) == true) {
                                api.refreshToken()
                            } else {
                                api.login(LoginPayload(endpointId))
                            }
                        }

                        repository.isCookieValid(UpsxAuthCookie.REFRESH_TOKEN) == true && repository.isCookieValid(
                            UpsxAuthCookie.ACCESS_TOKEN
                        ) != true -> api.refreshToken()

                        else -> Unit

                    }
                    // Migration runs on every uncached path, after tokens are established, and
                    // before the account is created.
                    UpsxMigrator.handleMigration(repository, endpointId)
                } catch (e: HttpException) {
                    // Reading the error body can itself throw, so that read and the logging are
                    // wrapped and the null return still happens.
                    runCatching {
                        val message = e.response()?.errorBody()?.string()
                        LogUtil.e("UpsAccount", LoggingMetaTags.TWC_GENERAL, e, "Error trying to log in $message")
                    }
                    // On HTTP or I/O failure nothing is cached and no profile state is published.
                    return null
                } catch (e: IOException) {
                    LogUtil.e("UpsAccount", LoggingMetaTags.TWC_GENERAL, e, "Error trying to log in")
                    return null
                }
                // The device account reuses this account's repository but gets its own alert
                // channel, from the constructor default, distinct from this logged-out account's
                // channel.
                val account = LoggedInDeviceAccount(this@LoggedOutAccount)
                lastLoggedInAccount = account
                UpsxMigrator.addMissingNotifications(account)
                publishProfileStateChange(repository)
                account
            }
        }

        fun hasUserCookie(): Boolean {
            // A valid refresh-token cookie is what marks a registered user here, as opposed to an
            // anonymous device login.
            return repository.isCookieValid(UpsxAuthCookie.REFRESH_TOKEN) == true
        }

        suspend fun getLoggedInUserAccount(): LoggedInUserAccount? {
            // Returns null if the device login fails or there is no valid refresh-token cookie.
            // Each call wraps the device account in a new `LoggedInUserAccount`.
            return logInDevice()?.run {
                if (this@LoggedOutAccount.repository.isCookieValid(
                        UpsxAuthCookie.REFRESH_TOKEN
                    ) == true
                )
                    LoggedInUserAccount(this) else null
            }
        }

        suspend fun logInUser(
            email: String,
            password: String, partnerData: DSRDataInteractor.DSRPartnerData
        ): ApiResult {
            // Error codes: the server's code when it can be parsed, -1 when it cannot or no user
            // account is available, and -2 for I/O failures.
            return try {
                val api = repository._endpoints
                val response = api.loginUser(
                    LoginUserPayload(
                        email,
                        password,
                        endpointId,
                        partnerData.appId,
                        partnerData.appVersion
                    )
                )
                if (response.isSuccessful) {
                    // Tokens are saved before `getLoggedInUserAccount` runs, since that method
                    // checks the refresh-token cookie they set.
                    repository.saveTokenData()
                    if (partnerData.partners.isNotEmpty()) {
                        addPartnerDataToDSR(partnerData)
                    }
                    // Preferences are refreshed on one user account instance, and account data on
                    // a second instance created by the next call.
                    getLoggedInUserAccount()?.refreshPreferences()
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "logged in user")
                    // `refreshAccountData` may itself publish a state change and, on error -4, log
                    // out. The publish that follows then reflects whatever state results.
                    val result = getLoggedInUserAccount()?.refreshAccountData() ?: ApiResult.Error(-1)
                    publishProfileStateChange(repository)
                    result
                } else {
                    ApiResult.Error(response.getErrorCode().getOrNull() ?: -1)
                }
            } catch (ex: HttpException) {
                val errorCode = ex.getErrorCode().getOrNull()
                (ApiResult.Error(errorCode ?: -1))
            } catch (ioe: IOException) {
                ApiResult.Error(-2)
            }
        }

        companion object {
            /**
             * Captured when the companion first loads and shared by all logged-out accounts, so
             * the first `logInDevice` reuse compares against the value at class load.
             */
            private var lastLocationAllowed = UpsDependencySource.dependencies.locationAlwaysAllowed
        }
    }

    /**
     * Adds online notifications, consents and preferences on top of the logged-out account. It is
     * built only from an existing account's repository.
     */
    open class LoggedInDeviceAccount(
        baseAccount: LoggedOutAccount,
        notificationUpdateSendChannel: Channel<Unit> = Channel(1, BufferOverflow.DROP_OLDEST)
    ) : LoggedOutAccount(baseAccount.repository),
        OnlineUpsxNotificationManager,
        ConsentManager, UpsxPreferenceManager {
        /**
         * This preference manager is shared with the notification manager, through
         * `getPreferences`, and with `UserAccountPreferenceManager` in the user account subclass.
         */
        internal val preferences = DeviceUpsxPreferenceManager(repository, endpointId)
        private val defaultConsentManager = DefaultConsentManager(repository, endpointId)
        private val userConsentManager = UserConsentManager(repository)
        /**
         * Posts alert lists to this account's `alertChannel` and signals updates on
         * `notificationUpdateSendChannel`, which collectors receive through
         * `notificationUpdateChannel`.
         */
        private val notificationManager = DefaultOnlineNotificationManager(
            baseAccount.repository.localStore, baseAccount.repository, baseAccount.endpointId,
            preferences::getPreferences, alertChannel, notificationUpdateSendChannel
        )
        val notificationUpdateChannel: ReceiveChannel<Unit> = notificationUpdateSendChannel

        fun getUserId() = repository.localStore.getUpsxDemographicData()?.userID

        init {
            // Publish the locally stored alerts once the device account exists.
            UpsxRepository.withCoroutine {
                // With capacity 1 and `DROP_OLDEST`, this send does not suspend, and a later alert
                // list replaces the initial one if it was not yet read.
                alertChannel.send(notificationManager.getAlerts())
            }
        }

        override suspend fun createCustomNotification(customAlert: CustomAlert) =
            notificationManager.createCustomNotification(customAlert)

        override suspend fun updateCustomNotification(customAlert: CustomAlert) =
            notificationManager.updateCustomNotification(customAlert)

        override suspend fun updateCustomNotificationEvent(customAlert: CustomAlert) =
            notificationManager.updateCustomNotificationEvent(customAlert)

        override suspend fun deleteCustomNotification(id: String) =
            notificationManager.deleteCustomNotification(id)

        override suspend fun getCustomNotifications() = notificationManager.getCustomNotifications()

        override suspend fun deleteNotification(notificationId: String) =
            notificationManager.deleteNotification(notificationId)

        override suspend fun deleteNotificationsForFixedLocation(location: ReadonlySavedLocation?) =
            notificationManager.deleteNotificationsForFixedLocation(location)

        override suspend fun updateNotificationPreferences(unit: UnitType) =
            notificationManager.updateNotificationPreferences(unit)

        override suspend fun updateSubscriptionCurrentLocation(currentLocationLatLon: String) =
            notificationManager.updateSubscriptionCurrentLocation(currentLocationLatLon)

        override suspend fun updateNotificationStatus(items: Collection<DefaultOnlineNotificationManager.NotificationStatus>) =
            notificationManager.updateNotificationStatus(items)

        override suspend fun massDisableNotifications(notifications: List<UpsxNotification>) =
            notificationManager.massDisableNotifications(notifications)

        override suspend fun massNotificationUpdate(notifications: List<DefaultOnlineNotificationManager.NotificationChange>) =
            notificationManager.massNotificationUpdate(notifications)

        override suspend fun deleteNotificationsOfType(type: UpsxAlertType) =
            notificationManager.deleteNotificationsOfType(type)

        override suspend fun updateFollowMeLocationsBasedOnPermissions() =
            notificationManager.updateFollowMeLocationsBasedOnPermissions()

        override suspend fun reconcileRemoteNotificationRegistrations() =
            notificationManager.reconcileRemoteNotificationRegistrations()

        /**
         * Registered users get consents from the user manager, which alone honours `filter`.
         * Others get device-level consents.
         */
        override fun getConsents(isRegisteredUser: Boolean, filter: Boolean): List<UpsxConsent> =
            if (isRegisteredUser) {
                userConsentManager.getConsents(isRegisteredUser, filter)
            } else {
                defaultConsentManager.getConsents(isRegisteredUser)
            }

        override suspend fun updateConsent(
            purpose: String,
            doesConsent: Boolean,
            setByUser: Boolean,
            existingConsent: UpsxConsent,
            isFailedSave: Boolean,
            isForcedUpdate: Boolean,
            isRegisteredUser: Boolean
        ) {
            // As in saveConsent, the device-level consent is always updated first.
            defaultConsentManager.updateConsent(
                purpose, doesConsent, setByUser, existingConsent, isFailedSave
            )
            // The user-level update is added only for registered users, after the device update
            // has finished.
            if (isRegisteredUser) {
                userConsentManager.updateConsent(
                    purpose, doesConsent, setByUser, existingConsent, isFailedSave, isForcedUpdate, isRegisteredUser
                )
            }
        }

        override suspend fun saveConsent(
            isRegisteredUser: Boolean,
            purpose: String,
            doesConsent: Boolean,
            date: String,
            setByUser: Boolean,
            isForced: Boolean
        ) {
            // Both managers receive every save along with `isRegisteredUser`. Only the user
            // manager receives `isForced`.
            defaultConsentManager.saveConsent(
                isRegisteredUser, purpose, doesConsent, date, setByUser
            )
            userConsentManager.saveConsent(
                isRegisteredUser, purpose, doesConsent, date, setByUser, isForced
            )
        }

        override suspend fun deleteAllConsents() {
            // Only device-level consents are deleted; the user consent manager is not called.
            defaultConsentManager.deleteAllConsents()
        }

        suspend fun resolveSensitiveConflict() = userConsentManager.resolveSensitiveConflict()
        suspend fun resolveSODConflict() = userConsentManager.resolveSODConflict()

        override fun getPreferences() = preferences.getPreferences()

        override fun savePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) =
            preferences.savePreferences(locale, locations, unit)

        override fun savePreferencesWithDefaults(): UpsxPreferences = preferences.savePreferencesWithDefaults()

        override suspend fun deletePreferences() = preferences.deletePreferences()
        suspend fun delete() {
        }

        /**
         * Returning itself without taking `accountMutex` lets `publishProfileStateChange` call
         * `getLoggedInUserAccount` on the cached account while the lock is held.
         */
        override suspend fun logInDevice(): LoggedInDeviceAccount? = this
    }

    /**
     * Adds purchase, account and user-preference operations. The account manager defaults to one
     * bound to the base account's repository and endpoint id.
     */
    open class LoggedInUserAccount(
        baseAccount: LoggedOutAccount,
        private val accountManager: OnlineUserAccountManager =
            DefaultOnlineUserAccountManager(baseAccount.repository, baseAccount.endpointId)
    ) : LoggedInDeviceAccount(baseAccount), OnlineUserAccountManager, UserUpsxPreferenceManager {

        /**
         * Wraps the inherited device `preferences`, so user and device preference calls act on the
         * same underlying manager.
         */
        private val userPreferences =
            UserAccountPreferenceManager(repository, endpointId, preferences)

        override suspend fun refreshPreferences() = userPreferences.refreshPreferences()
        override suspend fun logInDevice(): LoggedInDeviceAccount? = this
        override suspend fun sendPurchaseToServer(purchase: CreatePurchaseData) =
            accountManager.sendPurchaseToServer(purchase)

        override suspend fun createPreferences() = userPreferences.createPreferences()
        override suspend fun refreshAccountData(): ApiResult {
            val result = accountManager.refreshAccountData()
            // An error code of -4 logs the user out and republishes, so observers drop the user
            // state. Success also republishes, and any other error leaves the published state
            // unchanged.
            if (result is ApiResult.Error && result.errorCode == -4) {
                logout()
                UpsxAccount.publishProfileStateChange(repository)
            } else if (result == ApiResult.Success) {
                UpsxAccount.publishProfileStateChange(repository)
            }
            return result
        }

        override suspend fun refreshPremiumStatus() = accountManager.refreshPremiumStatus()

        override suspend fun updateAccount(accountPayload: AccountPayload): ApiResult =
            accountManager.updateAccount(accountPayload)

        override suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult =
            accountManager.changePassword(currentPassword, newPassword)

        override suspend fun logout(): ApiResult = accountManager.logout()
        override fun updatePreferences(
            localeParam: String?,
            locations: List<UpsxLocation>,
            unit: UnitType?
        ) = userPreferences.updatePreferences(localeParam, locations, unit)
    }
}
