/*
 * Changes the user's password in two stages. First it makes sure a valid id token exists, logging
 * the device in if needed. Then it runs a ChangePasswordCall through
 * checkAccessTokenStatusAndRefresh with the manager's repository. An HttpException with code 401
 * leads to refreshAccessToken. Other HTTP errors are mapped by apiResultCatchBlock, and
 * IOExceptions become Error(-3).
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.apiResultCatchBlock
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import java.io.IOException

internal class ChangePasswordAction(
    private val manager: DefaultOnlineUserAccountManager,
    private val currentPassword: String,
    private val newPassword: String
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult {
        val repo = manager.repository

        try {
            // The `!= true` test treats a null result the same as false, so either one triggers
            // device login.
            if (JsonCookieStore().isIdTokenValid() != true) { // no valid id_token saved, so log the device in first; on failure return error
                // When logInDevice yields null, the elvis returns Error(-3) before any password
                // request is made.
                val result = Upsx.getLoggedOutAccount().logInDevice()
                    ?: return ApiResult.Error(-3).also {
                        Log.d("BasicUpsxStore", "invalid id_token ")
                    }
                Log.d("BasicUpsxStore", "valid id_token received")
            }

            val endpoints = manager.repository._endpoints
            val call = ChangePasswordCall(endpoints, currentPassword, newPassword)

            return checkAccessTokenStatusAndRefresh(repo) { call() }
        } catch (e: HttpException) {
            LogUtil.e(
                DefaultOnlineUserAccountManager.TAG,
                LoggingMetaTags.TWC_ALERTS,
                e,
                "Error trying to change password"
            )
            // A 401 gets a second log under the TWC_UPS tag, on top of the TWC_ALERTS log above.
            // It then returns refreshAccessToken's result instead of the generic mapping.
            if (e.code() == 401) {
                LogUtil.e(
                    DefaultOnlineUserAccountManager.TAG,
                    LoggingMetaTags.TWC_UPS,
                    e,
                    "Invalid account so logging out"
                )
                return refreshAccessToken(repo)
            }

            return e.apiResultCatchBlock()
        } catch (e: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
            // A failed device login also returns -3, so the caller cannot tell the two failures
            // apart by code.
            return ApiResult.Error(-3)
        }
    }
}
