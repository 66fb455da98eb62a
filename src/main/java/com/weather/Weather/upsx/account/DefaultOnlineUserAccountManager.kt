/*
 * Implements online account operations (password change, logout, account refresh, premium status,
 * purchase submission, account update) on top of an UpsxRepository and its endpoints. Logout,
 * refresh and update first read the id token state from a new JsonCookieStore. If the token is not
 * valid, they log the device in through the logged-out account before calling the server, and stop
 * with Error(-3) when that login yields null. Failures become ApiResult.Error codes: -2 for
 * IOException, -3 for a failed device login, and HTTP errors are mapped from the exception. The
 * remaining three operations hand off to block functions on Dispatchers.IO.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.analytics.UpsAnalytics
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.apiResultCatchBlock
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.CreatePurchaseData
import com.weather.Weather.upsx.net.LogoutPayload
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * endpointId is sent with every logout request. The instance itself is passed into the
 * repository's refresh and update blocks. The class is open, so it can be subclassed.
 */
open class DefaultOnlineUserAccountManager(private val repository: UpsxRepository, private val endpointId: String) :
    OnlineUserAccountManager {

    /**
     * Change the password of the currently logged in account.
     */
    override suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult = withContext(Dispatchers.IO) {
        changePasswordBlock(repository, currentPassword, newPassword)
    }

    override suspend fun logout(): ApiResult {
        return try{
            val jsonCookieStore = JsonCookieStore()
            // The comparison with true sends both false and null to the device-login branch.
            if(jsonCookieStore.isIdTokenValid() == true){
                repository._endpoints.logout(LogoutPayload(endpointId))
            }else{
                val deviceAuthData = Upsx.getLoggedOutAccount().logInDevice()
                if(deviceAuthData != null){
                    Log.d("BasicUpsxStore","valid id_token received")
                }else{
                    Log.d("BasicUpsxStore","invalid id_token ")
                    // Returning here skips the local clearing below, so stored tokens and account
                    // data stay in place.
                    return ApiResult.Error(-3)
                }
                repository._endpoints.logout(LogoutPayload(endpointId))
            }

            // Local state is cleared only after the logout call returns normally. If that call
            // throws an HttpException or IOException, control jumps to a catch block and all of
            // these clears are skipped.
            repository.clearTokens()
            repository.clearUpsxDemographicData()
            repository.clearPremiumStatus()
            repository.clearActiveLocalSubscriptionReceipt()
            UpsxAccount.clearLastLoggedInAccount()
            LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "logged out user account")
            // This runs only after the tokens, demographic data, premium status, receipt and last
            // logged-in account have all been cleared.
            UpsxAccount.publishProfileStateChange(repository)
            UpsAnalytics.updateUserLoginStatus(false)
            ApiResult.Success
        } catch (e: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to logout")
            // getErrorCode yields a Result. For example, a parsed code of 404 gives Error(404),
            // while a failed parse falls through to Error(-1).
            val errorCodeResult = e.getErrorCode()
            if (errorCodeResult.isSuccess) {
                ApiResult.Error(errorCodeResult.getOrDefault(-1))
            } else {
                ApiResult.Error(-1)
            }
        } catch (e: IOException) {
            ApiResult.Error(-2)
        }
    }

    /**
     * Refresh account data.
     */
    override suspend fun refreshAccountData(): ApiResult {
        return try{
            val jsonCookieStore = JsonCookieStore()
            if(jsonCookieStore.isIdTokenValid() == true){
                val endpoints = repository._endpoints
                // The value returned by checkAccessTokenStatusAndRefresh, which wraps the refresh
                // block, becomes this method's result.
                repository.checkAccessTokenStatusAndRefresh { repository.refreshAccountDataBlock(endpoints, this@DefaultOnlineUserAccountManager) }

            }else{
                // This is the same device-login fallback as in logout. A null result stops the
                // call with Error(-3) before any endpoint is contacted.
                val deviceAuthData = Upsx.getLoggedOutAccount().logInDevice()
                if(deviceAuthData != null){
                    Log.d("BasicUpsxStore","valid id_token received")
                }else{
                    Log.d("BasicUpsxStore","invalid id_token ")
                    return ApiResult.Error(-3)
                }
                val endpoints = repository._endpoints
                repository.checkAccessTokenStatusAndRefresh { repository.refreshAccountDataBlock(endpoints, this@DefaultOnlineUserAccountManager) }
            }
        } catch (e: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, e, "Error trying to refresh account")
            when (e.code()) {
                // For a 401, the method returns whatever refreshAccessToken returns. The account
                // refresh itself is not retried here.
                401 -> { // unauthorized
                    LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, e, "Invalid account so logging out")
                    repository.refreshAccessToken()
                }
                else -> apiResultCatchBlock(e)
            }
        } catch (e: IOException) {
            // -2 marks an I/O failure, such as no network connection.
            ApiResult.Error(-2)
        }
    }

    /**
     * Fetch the current premium status.
     */
    override suspend fun refreshPremiumStatus() {
        // Runs on the IO dispatcher and returns nothing, so callers get no success or failure
        // result.
        withContext(Dispatchers.IO) {
            refreshPremiumStatusBlock(repository)
        }
    }

    /**
     * Send a purchase to the server.
     */
    override suspend fun sendPurchaseToServer(purchase: CreatePurchaseData) {
        // Like refreshPremiumStatus, this gives the caller no ApiResult. Any outcome is handled
        // inside the block.
        withContext(Dispatchers.IO) {
            sendPurchaseToServerBlock(repository, purchase)
        }
    }

    /**
     * Update the account.
     */
    override suspend fun updateAccount(accountPayload: AccountPayload): ApiResult {
        return try{
            val jsonCookieStore = JsonCookieStore()
            // Uses the same token check, device-login fallback and error mapping as
            // refreshAccountData, but runs the update block with accountPayload.
            if(jsonCookieStore.isIdTokenValid() == true){
                val endpoints = repository._endpoints
                repository.checkAccessTokenStatusAndRefresh { repository.updateAccountBlock(endpoints, accountPayload, this@DefaultOnlineUserAccountManager) }
            }else{
                val deviceAuthData = Upsx.getLoggedOutAccount().logInDevice()
                if(deviceAuthData != null){
                    Log.d("BasicUpsxStore","valid id_token received")
                }else{
                    Log.d("BasicUpsxStore","invalid id_token ")
                    return ApiResult.Error(-3)
                }
                val endpoints = repository._endpoints
                repository.checkAccessTokenStatusAndRefresh { repository.updateAccountBlock(endpoints, accountPayload, this@DefaultOnlineUserAccountManager) }
            }
        } catch (e: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to update account")
            when (e.code()) {
                // As in refresh, a 401 makes refreshAccessToken's result the method's result, and
                // the update is not resent.
                401 -> { // unauthorized
                    LogUtil.e(TAG, LoggingMetaTags.TWC_UPS, e, "Invalid account so logging out")
                    repository.refreshAccessToken()
                }
                else -> apiResultCatchBlock(e)
            }
        } catch (e: IOException) {
            ApiResult.Error(-2)
        }
    }

    companion object {
        /**
         * Log tag used for the LogUtil calls in this class.
         */
        private val TAG = DefaultOnlineUserAccountManager::class.java.simpleName
    }
}
