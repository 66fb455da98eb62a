package com.weather.Weather.upsx.account

import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.ProfileState
import com.weather.Weather.upsx.UpsxAuthCookie
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.CreatePurchaseData
import com.weather.Weather.upsx.net.PreferenceUpdatePayload
import com.weather.Weather.upsx.net.ReceiptValidationBody
import com.weather.Weather.upsx.net.SubmitPartnersPayload
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.Weather.upsx.net.UnitType
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Gender
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Yields -4 when the error body is JSON with messageCode 938, otherwise -1. A missing or non-JSON
 * body is logged and gives -1. runCatching turns any other thrown error into a failed Result.
 */
internal fun getErrorCode(ex: HttpException): Result<Int> = runCatching {
    // string() consumes the error body, so it cannot be read again after this.
    val errorResponse = ex.response()?.errorBody()?.string() ?: ""
    LogUtil.e("UpsxAccount.kt", LoggingMetaTags.TWC_ALERTS, ex, "Error $errorResponse")

    var code = -1
    try {
        val jsonObject = JSONObject(errorResponse)
        val messageCode = jsonObject.optInt("messageCode", -1)
        if (messageCode == 938) {
            code = -4
        }
    } catch (e: Exception) {
        LogUtil.e("UpsxAccount.kt", LoggingMetaTags.TWC_ALERTS, e, "Error")
    }

    code
}

/**
 * Same mapping as above for a Response, logged under TWC_UPS.
 */
internal fun <T> getErrorCode(result: Response<T>): Result<Int> = runCatching {
    val errorResponse = result.errorBody()?.string() ?: ""
    LogUtil.e("UpsxAccount.kt", LoggingMetaTags.TWC_UPS, "Error $errorResponse")

    var code = -1
    try {
        val jsonObject = JSONObject(errorResponse)
        val messageCode = jsonObject.optInt("messageCode", -1)
        if (messageCode == 938) {
            code = -4
        }
    } catch (e: Exception) {
        LogUtil.e("UpsxAccount.kt", LoggingMetaTags.TWC_UPS, e, "Error")
    }

    code
}

/**
 * Suspends until Firebase returns the token. A failure resumes the caller with that exception.
 */
internal suspend fun getFirebaseToken(): String = suspendCancellableCoroutine { continuation ->
    val fetchToken = {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { result -> continuation.resume(result) }
            .addOnFailureListener { exception -> continuation.resumeWithException(exception) }
    }

    // On the main thread, fetch the token on a new thread instead.
    if (Looper.getMainLooper().isCurrentThread) {
        Thread { fetchToken() }.start()
    } else {
        fetchToken()
    }
}

/**
 * The u/PS-X account of the older account layer: a logged-out (device) account, which
 * [logInDevice] turns into a logged-in device account. The login and the notification
 * preferences are the UPSx library's work ([UpsxLib], bound in Koin); this layer hands them on to
 * it. The private constructor means only the nested classes can extend this. The fuller older
 * version (offline and online notification, consent and preference managers, user login) is
 * UpsxAccount.2.kt.
 */
abstract class UpsxAccount private constructor() {
    companion object {
        private const val TAG = "UpsAccount"

        /** The UPSx library that the app's Koin graph holds. */
        internal fun upsxLib(): UpsxLib = GlobalContext.get().get()

        /** The last account a device login gave; publishProfileStateChange builds on it. */
        private var lastLoggedInAccount: LoggedInDeviceAccount? = null

        private val _profileStateFlow by lazy {
            MutableStateFlow(
                ProfileState(
                    LoggedOutAccount(com.weather.Weather.upsx.Upsx.repository),
                    UpsxDemographicData(), false
                )
            )
        }

        /**
         * The current profile: published after each device or user login, account refresh and
         * logout. Until the first publication it holds a logged-out account with empty
         * demographic data.
         */
        val profileStateFlow: StateFlow<ProfileState> get() = _profileStateFlow

        /**
         * Publishes the most specific account available (a user account while the refresh cookie
         * is valid, then the last device account, then a logged-out account) with the stored
         * demographic data and premium status.
         */
        internal fun publishProfileStateChange(repository: UpsxRepository) {
            val lastAccount = lastLoggedInAccount
            val currentAccount: LoggedOutAccount = when {
                lastAccount != null && lastAccount.hasUserCookie() -> LoggedInUserAccount(lastAccount)
                lastAccount != null -> lastAccount
                else -> LoggedOutAccount(repository)
            }
            val newProfileState = ProfileState(
                currentAccount,
                repository.getUpsxDemographicData() ?: UpsxDemographicData(),
                repository.hasValidPremiumStatus()
            )
            LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "publishProfileStateChange:: profileState=%s", newProfileState)
            _profileStateFlow.value = newProfileState
        }
    }

    abstract suspend fun logInDevice(): UpsxAccount.LoggedInDeviceAccount?

    open class LoggedOutAccount internal constructor(
        internal val repository: UpsxRepository,
        alertChannel: Channel<MutableList<BaseAlertMessage>> = Channel(1, BufferOverflow.DROP_OLDEST),
        internal val offlineNotifications: DefaultOfflineNotificationManager =
            DefaultOfflineNotificationManager(repository.localStore, alertChannel)
    ) : UpsxAccount(), OfflineUpsxNotificationManager by offlineNotifications {

        val endpointId: String get() = repository.getUpsxUuid().orEmpty()

        /** The user's demographic data as stored locally (empty when none is stored). */
        val demographicData: UpsxDemographicData
            get() = repository.getUpsxDemographicData() ?: UpsxDemographicData()

        /**
         * Logs the device (the unregistered user) in through the UPSx library. Returns null when
         * the login fails.
         */
        override suspend fun logInDevice(): LoggedInDeviceAccount? =
            upsxLib().loginUnregisteredUser().fold(
                onSuccess = {
                    LoggedInDeviceAccount(this).also {
                        lastLoggedInAccount = it
                        publishProfileStateChange(repository)
                    }
                },
                onFailure = {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_GENERAL, it, "Error trying to log in")
                    null
                }
            )

        /**
         * Asks the UPSx library to send the password-reset e-mail to [userEmail]. An error carries
         * the server's code, -2 when the network failed, else -1.
         */
        suspend fun forgotPassword(userEmail: String): ApiResult =
            upsxLib().requestPasswordForgottenEmail(userEmail).fold(
                onSuccess = { ApiResult.Success },
                onFailure = {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, it, "Error requesting the password-reset e-mail")
                    when (it) {
                        is HttpException -> ApiResult.Error(getErrorCode(it).getOrDefault(-1))
                        is IOException -> ApiResult.Error(-2)
                        else -> ApiResult.genericError
                    }
                }
            )

        /** A registered user is logged in while the refresh cookie is valid. */
        fun hasUserCookie(): Boolean = repository.isCookieValid(UpsxAuthCookie.REFRESH_TOKEN) == true

        /**
         * The logged-in user account, or null when the device login fails or no user is logged in
         * (no valid refresh cookie).
         */
        suspend fun getLoggedInUserAccount(): LoggedInUserAccount? =
            logInDevice()?.let { if (hasUserCookie()) LoggedInUserAccount(it) else null }

        /**
         * Logs the registered user in through the UPSx library and hands the partner data on to
         * the DSR service. Errors are coded as in [forgotPassword].
         */
        suspend fun logInUser(
            email: String,
            password: String,
            partnerData: DSRDataInteractor.DSRPartnerData
        ): ApiResult =
            upsxLib().loginRegisteredUser(email, password).fold(
                onSuccess = {
                    repository.saveTokenData()
                    if (partnerData.partners.isNotEmpty()) {
                        runCatching {
                            repository._endpoints.submitPartnersData(
                                partnerData.appId, endpointId,
                                SubmitPartnersPayload(partnerData.partners, partnerData.appVersion)
                            )
                        }.onFailure {
                            LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, it, "Error sending partner data")
                        }
                    }
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "logged in user")
                    val result = getLoggedInUserAccount()?.refreshAccountData() ?: ApiResult.Error(-1)
                    publishProfileStateChange(repository)
                    result
                },
                onFailure = { it.toApiResult("Error logging the user in") }
            )

        /**
         * Checks a store purchase ([data]: its token and product) with the UPSx receipt service;
         * the receipt, or null when the service rejects it or cannot be reached.
         */
        suspend fun validateSubscription(data: ReceiptValidationBody): SubscriptionReceipt? =
            runCatching { repository._endpoints.validateReceipt(data).body() }
                .onFailure { LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, it, "Error validating the receipt") }
                .getOrNull()

        /** As [validateSubscription]; a valid receipt is kept as the device's active subscription. */
        suspend fun validateActiveSubscription(data: ReceiptValidationBody): SubscriptionReceipt? =
            validateSubscription(data)?.also { repository.saveActiveLocalSubscriptionReceipt(it) }
    }

    open class LoggedInDeviceAccount(
        baseAccount: LoggedOutAccount,
        notificationUpdateSendChannel: Channel<Unit> = Channel(1, BufferOverflow.DROP_OLDEST),
        private val notificationManager: DefaultOnlineNotificationManager = DefaultOnlineNotificationManager(
            baseAccount.repository.localStore, baseAccount.repository, baseAccount.endpointId,
            { baseAccount.repository.getPreferences() ?: UpsxPreferences() },
            Channel(1, BufferOverflow.DROP_OLDEST), notificationUpdateSendChannel
        )
    ) : LoggedOutAccount(baseAccount.repository, offlineNotifications = notificationManager),
        OnlineUpsxNotificationManager by notificationManager {

        /** Emits Unit when notification changes should be synced to local storage. */
        val notificationUpdateChannel: ReceiveChannel<Unit> = notificationUpdateSendChannel

        fun getUserId() = repository.localStore.getUpsxDemographicData()?.userID

        // Publish the locally stored alerts once the device account exists.
        init {
            UpsxRepository.withCoroutine {
                alertChannel.send(notificationManager.alerts.toMutableList())
            }
        }

        /** The locally stored preferences (empty when none are stored). */
        val preferences: UpsxPreferences
            get() = repository.getPreferences() ?: UpsxPreferences()

        /** Stores the preferences locally. */
        fun savePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) =
            repository.savePreferences(locale, locations, unit)

        /**
         * Updates the notification subscriptions' preferences: [unit], with the device's locale
         * and time zone.
         */
        override suspend fun updateNotificationPreferences(unit: UnitType) {
            val upsxLib = upsxLib()
            upsxLib.getEndpointId().mapCatching { endpointId ->
                UpdateSubscriptionPreferencesPayload(
                    endpointId = checkNotNull(endpointId),
                    unitType = unit.id,
                    locale = Locale.getDefault().toLanguageTag(),
                    timezone = TimeZone.getDefault().id
                )
            }.fold(
                onSuccess = { upsxLib.updateSubscriptionsPreferences(it) },
                onFailure = { Result.failure(it) }
            ).onFailure {
                LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, it, "Error updating notification preferences")
            }
        }

        /**
         * Already logged in: returns itself.
         */
        override suspend fun logInDevice(): LoggedInDeviceAccount? = this
    }

    /**
     * A [LoggedInDeviceAccount] of a registered user: the account operations go to the UPSx
     * library.
     */
    open class LoggedInUserAccount(
        baseAccount: LoggedOutAccount
    ) : LoggedInDeviceAccount(baseAccount) {

        /**
         * Reads the user's demographics from the UPSx library into the local store. A -4 error
         * (messageCode 938) logs the user out; success and -4 publish the profile.
         */
        suspend fun refreshAccountData(): ApiResult {
            val upsxLib = upsxLib()
            upsxLib.updateDemographics()
            val result = upsxLib.userDemographicsFlow.firstOrNullCatching().fold(
                onSuccess = { demographics ->
                    if (demographics != null) {
                        repository.saveUpsxDemographicData(
                            UpsxDemographicData(
                                demographics.birthYear, demographics.email, demographics.firstName,
                                demographics.gender?.key, demographics.userId
                            )
                        )
                    }
                    ApiResult.Success
                },
                onFailure = { it.toApiResult("Error refreshing the account") }
            )
            if (result is ApiResult.Error && result.errorCode == -4) {
                logout()
                publishProfileStateChange(repository)
            } else if (result == ApiResult.Success) {
                publishProfileStateChange(repository)
            }
            return result
        }

        /** Saves the user's birth year, e-mail, first name and gender through the UPSx library. */
        suspend fun updateAccount(accountPayload: AccountPayload): ApiResult {
            val demographics = UserDemographics(
                email = accountPayload.email,
                userId = getUserId().orEmpty(),
                firstName = accountPayload.firstName,
                gender = Gender.entries.firstOrNull { it.key == accountPayload.gender },
                birthYear = accountPayload.birthYear
            )
            return upsxLib().saveUserDemographics(demographics).fold(
                onSuccess = { refreshAccountData() },
                onFailure = { it.toApiResult("Error updating the account") }
            )
        }

        /**
         * Stores the preferences locally, then sends them to u/PS-X (positions renumbered from 1,
         * the default locale when none is given).
         */
        fun updatePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) {
            savePreferences(locale, locations, unit)
            UpsxRepository.withCoroutine {
                repository.makeRequest({
                    updatePreferences(
                        PreferenceUpdatePayload(
                            locale ?: Locale.getDefault().toString(),
                            locations.mapIndexed { index, loc -> UpsxLocation(loc.coordinate, loc.name, loc.placeId, index + 1) },
                            unit?.fullName
                        )
                    )
                })
            }
        }

        /** Changes the user's password through the UPSx library. */
        suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult =
            upsxLib().changePassword(currentPassword, newPassword).fold(
                onSuccess = { ApiResult.Success },
                onFailure = { it.toApiResult("Error changing the password") }
            )

        /** Records a store purchase ([purchase]) on the user's UPSx account. */
        suspend fun sendPurchaseToServer(purchase: CreatePurchaseData): ApiResult =
            runCatching { repository._endpoints.createPurchase(purchase) }.fold(
                onSuccess = { if (it.isSuccessful) ApiResult.Success else ApiResult.Error(it.code()) },
                onFailure = { it.toApiResult("Error sending the purchase") }
            )

        /** Logs the user out (a manual logout) and publishes the profile. */
        suspend fun logout(): ApiResult =
            upsxLib().logout(LogoutReason.MANUAL).fold(
                onSuccess = {
                    repository.clearUpsxDemographicData()
                    publishProfileStateChange(repository)
                    ApiResult.Success
                },
                onFailure = { it.toApiResult("Error logging out") }
            )

        override suspend fun logInDevice(): LoggedInDeviceAccount? = this
    }
}

/**
 * An UPSx library failure as an [ApiResult] Error: the server's code for an HTTP error, -2 when
 * the network failed, else -1.
 */
private fun Throwable.toApiResult(message: String): ApiResult {
    LogUtil.e("UpsAccount", LoggingMetaTags.TWC_UPS, this, message)
    return when (this) {
        is HttpException -> ApiResult.Error(getErrorCode(this).getOrDefault(-1))
        is IOException -> ApiResult.Error(-2)
        else -> ApiResult.genericError
    }
}

private suspend fun <T> kotlinx.coroutines.flow.Flow<T>.firstOrNullCatching(): Result<T?> =
    runCatching { kotlinx.coroutines.withTimeoutOrNull(5_000) { firstOrNull() } }
