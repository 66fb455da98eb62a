/*
 * Declares suspend account operations for a user, from password change and account update to
 * logout and data refreshes; all but sendPurchaseToServer and refreshPremiumStatus report their
 * outcome as an ApiResult.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.CreatePurchaseData

interface OnlineUserAccountManager {
    suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult
    suspend fun sendPurchaseToServer(purchase: CreatePurchaseData)
    suspend fun refreshPremiumStatus()
    suspend fun updateAccount(accountPayload: AccountPayload): ApiResult
    suspend fun logout(): ApiResult
    suspend fun refreshAccountData(): ApiResult
}
