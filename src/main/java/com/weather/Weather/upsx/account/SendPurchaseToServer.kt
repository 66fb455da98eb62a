/*
 * Sends a purchase record to the server on the IO dispatcher, inside the repository's access-token
 * check-and-refresh wrapper. If the cookie store holds no valid id token, the device is logged in
 * through the logged-out account before the purchase is posted. Once createPurchase returns, the
 * result is Success and the response's success flag is only logged. HTTP and IO exceptions are
 * logged and mapped to Error(-3), and a 401 also triggers an access-token refresh.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.CreatePurchaseData
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun DefaultOnlineUserAccountManager.sendPurchaseToServer(purchase: CreatePurchaseData): ApiResult {
    // The network call and the cookie-store read both run off the caller's thread.
    return withContext(Dispatchers.IO) {
        repository.checkAccessTokenStatusAndRefresh {
            sendPurchaseAfterTokenCheck(purchase)
        }
    }
}

private suspend fun DefaultOnlineUserAccountManager.sendPurchaseAfterTokenCheck(
    purchase: CreatePurchaseData
): ApiResult {
    return with(repository) {
        try {
            // The comparison with true treats a null result the same as an invalid token, so that
            // case also goes through device login.
            val response = if (JsonCookieStore().isIdTokenValid() == true) {
                _endpoints.createPurchase(purchase)
            } else {
                // no valid id token yet, so log the device in first
                val logout = Upsx.getLoggedOutAccount()
                val idToken = logout.logInDevice()
                if (idToken == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    // If device login yields no id token, the endpoint is never called and the
                    // result is Error(-3).
                    return@with ApiResult.Error(-3)

                } else {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    _endpoints.createPurchase(purchase)
                }
            }

            LogUtil.d(
                DefaultOnlineUserAccountManager.TAG, LoggingMetaTags.TWC_ALERTS,
                response.isSuccessful.toString()
            )
            return@with ApiResult.Success

        } catch (e: HttpException) {
            // A 401 only refreshes the access token; there is no retry here, and the result still
            // falls through to Error(-3).
            if (e.code() == 401) {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG, LoggingMetaTags.TWC_UPS, e, "Invalid account so logging out"
                )
                refreshAccessToken()
            }
            // Reading the error body can itself throw, so runCatching keeps a logging failure from
            // escaping this handler.
            runCatching {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG,
                    LoggingMetaTags.TWC_ALERTS,
                    e,
                    "Error trying to create purchase on server.  Response: '${e.response()?.errorBody()?.string()}'"
                )
            }
        } catch (e: IOException) {
            runCatching {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG,
                    LoggingMetaTags.TWC_ALERTS,
                    e,
                    "Error trying to create purchase."
                )
            }
        }
        // Reached only after one of the two caught exceptions, so both failure kinds report the
        // same code.
        ApiResult.Error(-3)
    }

}
