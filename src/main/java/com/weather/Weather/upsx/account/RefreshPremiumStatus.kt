/*
 * Fetches the user's premium status and saves it through the repository, running inside
 * checkAccessTokenStatusAndRefresh. If the stored id token is not confirmed valid, it first logs
 * in the logged-out account's device. Every failure path yields ApiResult.Error(-3).
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import retrofit2.HttpException
import java.io.IOException

internal suspend fun DefaultOnlineUserAccountManager.refreshPremiumStatus(): ApiResult {
    return checkAccessTokenStatusAndRefresh(repository) {
        try {
            // Without a valid id token the device has to be logged in before the status can be fetched.
            val premiumStatusResult = if (JsonCookieStore().isIdTokenValid() != true) {
                // The branch runs when isIdTokenValid() returns false or null, since only true
                // skips it.
                val loggedOutAccount = Upsx.getLoggedOutAccount()
                val logInDevice = loggedOutAccount.logInDevice()
                if (logInDevice == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    // The labelled return ends only the lambda, so the outer call still receives
                    // Error(-3).
                    return@checkAccessTokenStatusAndRefresh ApiResult.Error(-3)
                } else {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.getUserPremiumStatus()
                }
            } else {
                repository._endpoints.getUserPremiumStatus()
            }
            // Only a successful response is stored, and its body may be null.
            if (premiumStatusResult.isSuccessful) {
                repository.savePremiumStatus(premiumStatusResult.body())
            }
            ApiResult.Success
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG,
                    LoggingMetaTags.TWC_UPS,
                    httpException,
                    "Invalid account so logging out"
                )
                // On a 401 the access token is refreshed before the error is logged.
                refreshAccessToken(repository)
            }
            // Reading the error body can itself throw, so runCatching keeps the logging from
            // stopping the Error result below.
            kotlin.runCatching {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG,
                    LoggingMetaTags.TWC_ALERTS,
                    httpException,
                    "Error trying to fetch premium status.  Response: '${httpException.response()?.errorBody()?.string()}'"
                )
            }
            ApiResult.Error(-3)
        } catch (ioException: IOException) {
            // Connection and read failures are logged here, with no token refresh.
            LogUtil.e(
                DefaultOnlineUserAccountManager.TAG,
                LoggingMetaTags.TWC_ALERTS,
                ioException,
                "Network exception"
            )
            ApiResult.Error(-3)
        }
    }
}
