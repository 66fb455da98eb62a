/*
 * Makes sure the access token is usable before an API call runs. The check refreshes only when the
 * access-token cookie is not valid. A failed refresh returns its error code and the supplied call
 * is skipped; otherwise the call runs and its result is returned. A refresh needs a valid id
 * token, obtained through device login when the stored one is invalid, and each outcome maps to an
 * ApiResult.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAuthCookie
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.getErrorMessage
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

private const val TAG = "NetUtility"

internal suspend fun UpsxRepository.checkAccessTokenStatusAndRefresh(onRefreshCompleted: suspend () -> ApiResult): ApiResult {
    // Only the error code of a failed refresh is passed back; its message is dropped.
    isAccessTokenExpired(this).takeIf { it }?.run {
        when (val refreshResult = refreshAccessToken(this@checkAccessTokenStatusAndRefresh)) {
            is ApiResult.Error -> return ApiResult.Error(refreshResult.errorCode)
            else -> null
        }
    }
    return onRefreshCompleted()
}

/**
 * A null answer from the cookie check counts as expired, so it triggers a refresh.
 */
private fun isAccessTokenExpired(repository: UpsxRepository) = repository.isCookieValid(UpsxAuthCookie.ACCESS_TOKEN) != true

internal suspend fun refreshAccessToken(repository: UpsxRepository): ApiResult {
    // A client error on refresh logs out the signed-in user account
    fun handleCode(errorCode: Int) {
        // Codes outside 400..499, such as 500, are ignored here and the user stays logged in.
        when (errorCode) {
            in 400..499 -> {
                Upsx.withLoggedInDeviceAccount { deviceAccount ->
                    deviceAccount.getLoggedInUserAccount()?.logout()
                }
            }
        }
    }

    return try {
        val isValidIdToken = JsonCookieStore().isIdTokenValid()
        val response: Response<Void>
        if (isValidIdToken == true)
            response = repository.get_endpoints().refreshToken()
        else {
            val accountOffline = Upsx.getLoggedOutAccount()
            val result = accountOffline.logInDevice()
            if (result == null) {
                Log.d("BasicUpsxStore", "invalid id_token ")
                // -3 means device login gave no id token, so no refresh was sent and handleCode
                // never runs.
                return ApiResult.Error(-3)
            } else {
                Log.d("BasicUpsxStore", "valid id_token received")
                response = repository.get_endpoints().refreshToken()
            }
        }
        if (response.isSuccessful) ApiResult.Success else response.let {
            handleCode(response.code())
            // For example, a 401 response logs out the signed-in user, then returns Error(401)
            // with the parsed message.
            ApiResult.Error(response.code(), getErrorMessage(response))
        }
    } catch (ex: HttpException) {
        // An exception with no response is treated as 500, so it never causes a logout.
        val errorCode = ex.response()?.code() ?: 500
        handleCode(errorCode)
        // -1 is used when no code can be read from the exception.
        ApiResult.Error(getErrorCode(ex).getOrElse { -1 })
    } catch (ex: IOException) {
        LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, ex, "refreshToken error")
        // -2 marks a network or IO failure; no logout happens on this path.
        ApiResult.Error(-2)
    }
}
