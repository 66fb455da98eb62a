package com.weather.Weather.upsx.account

import android.os.Looper
import com.google.firebase.messaging.FirebaseMessaging
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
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
