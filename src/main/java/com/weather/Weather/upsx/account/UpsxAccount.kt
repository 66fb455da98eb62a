package com.weather.Weather.upsx.account

import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.UnitType
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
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
    }

    abstract suspend fun logInDevice(): UpsxAccount.LoggedInDeviceAccount?

    open class LoggedOutAccount internal constructor(
        internal val repository: UpsxRepository
    ) : UpsxAccount() {

        /**
         * Logs the device (the unregistered user) in through the UPSx library. Returns null when
         * the login fails.
         */
        override suspend fun logInDevice(): LoggedInDeviceAccount? =
            upsxLib().loginUnregisteredUser().fold(
                onSuccess = { LoggedInDeviceAccount(this) },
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
    }

    open class LoggedInDeviceAccount(
        baseAccount: LoggedOutAccount
    ) : LoggedOutAccount(baseAccount.repository) {

        /**
         * Updates the notification subscriptions' preferences: [unit], with the device's locale
         * and time zone.
         */
        suspend fun updateNotificationPreferences(unit: UnitType) {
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
}
