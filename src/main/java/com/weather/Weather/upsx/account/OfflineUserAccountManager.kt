/*
 * Sets out the account operations available to a logged-out user. These cover demographic data,
 * validating a subscription receipt, sign-up, adding partner data to the DSR, a logged-out check
 * and a password reset. Network calls are suspend functions that return an ApiResult or a
 * SubscriptionReceipt.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.net.ReceiptValidationBody
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.privacy.dataproviders.DSRDataInteractor

interface OfflineUserAccountManager {
    fun getDemographicData(): UpsxDemographicData

    suspend fun validateSubscription(data: ReceiptValidationBody): SubscriptionReceipt

    suspend fun validateActiveSubscription(data: ReceiptValidationBody): SubscriptionReceipt

    /**
     * Partner data for the DSR is passed together with the new user's details.
     */
    suspend fun signUpUser(
        userEmail: String,
        firstName: String,
        gender: String,
        password: String,
        partnerData: DSRDataInteractor.DSRPartnerData
    ): ApiResult

    suspend fun addPartnerDataToDSR(partnerData: DSRDataInteractor.DSRPartnerData)

    fun isLoggedOut():Boolean

    suspend fun forgotPassword(userEmail: String): ApiResult
}
