/*
 * Runs account actions for a user who is not logged in: sign-up, password reset, sending partner
 * data to DSR and validating subscription receipts, all through the repository's endpoints.
 * Sign-up, reset and partner submission first check the stored id token through a new
 * JsonCookieStore. If the token is not valid, they log the device in through the logged-out
 * account before calling the endpoint. Failures become ApiResult.Error codes: -3 when device login
 * returns null, otherwise a code read from the HTTP error, or -1.
 */
package com.weather.Weather.upsx.account

import android.util.Log

import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.ForgotPasswordData
import com.weather.Weather.upsx.net.ReceiptValidationBody
import com.weather.Weather.upsx.net.SignUpPayload
import com.weather.Weather.upsx.net.SubmitPartnersPayload
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.privacy.dataproviders.DSRDataInteractor
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

/**
 * endpointId goes into both the sign-up payload and the partner-data request, so one instance
 * serves a single endpoint.
 */
open class DefaultOfflineUserAccountManager(private val repository: UpsxRepository, private val endpointId: String) : OfflineUserAccountManager {

    override val demographicData: UpsxDemographicData
        get() = repository.upsxDemographicData

    override suspend fun signUpUser(userEmail: String, firstName: String, gender: String,
                                    password: String, partnerData: DSRDataInteractor.DSRPartnerData): ApiResult = try {
        // Comparing with true means a null answer is treated the same as an invalid token and
        // triggers device login.
        if (JsonCookieStore().isIdTokenValid() == true) {
            registerUser(userEmail, firstName, gender, password, partnerData)
        } else {
            val tokensAccount = Upsx.getLoggedOutAccount().logInDevice()
            if (tokensAccount != null) {
                Log.d("BasicUpsxStore", "valid id_token received")
                registerUser(userEmail, firstName, gender, password, partnerData)
            } else {
                Log.d("BasicUpsxStore", "invalid id_token ")
                // Code -3 marks a failed device login, kept apart from the generic -1 used for
                // network and unparsed HTTP errors.
                ApiResult.Error(-3)
            }
        }
    } catch (e: HttpException) {
        // When no code can be read from the HTTP error this falls back to -1; exceptions other
        // than HttpException and IOException are not caught and reach the caller.
        ApiResult.Error(getErrorCode(e).getOrNull() ?: -1)
    } catch (e: IOException) {
        LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error while registering user")
        ApiResult.Error(-1)
    }

    private suspend fun registerUser(email: String, firstName: String, gender: String,
                                     password: String, dsrPartnerData: DSRDataInteractor.DSRPartnerData): ApiResult {
        with(repository) {
            // Signup
            val response = _endpoints.signUp(SignUpPayload(email, password, endpointId, firstName, gender, dsrPartnerData.appId, dsrPartnerData.appVersion))
            // A non-2xx response is not thrown here, so it goes to the else branch and is turned
            // into an error code there.
            return if (response.isSuccessful) {
                // saveTokenData runs first, before the partner submission and the logged-in
                // account lookup that follow.
                saveTokenData()
                // An empty partner list skips the extra request; failures inside
                // addPartnerDataToDSR are logged there and do not change the sign-up result.
                if (dsrPartnerData.partners.isNotEmpty()) {
                    addPartnerDataToDSR(dsrPartnerData)
                }
                val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
                account?.createPreferences()
                LogUtil.d(TAG, LoggingMetaTags.TWC_UPS, "User signed up")
                // If no logged-in account is found the result is Error(-1), yet the profile state
                // change below is still published.
                val result = account?.refreshAccountData() ?: ApiResult.Error(-1)
                UpsxAccount.publishProfileStateChange(repository)
                result
            } else {
                ApiResult.Error(getErrorCode(response).getOrNull() ?: -1)
            }
        }
    }

    override val isLoggedOut: Boolean
        get() = repository.isLoggedOut

    override suspend fun forgotPassword(userEmail: String): ApiResult {
        try {
            // The resetPassword response is not inspected, so Success is returned whenever the
            // call does not throw.
            return if ( JsonCookieStore().isIdTokenValid() == true ) {
                repository._endpoints.resetPassword(ForgotPasswordData(userEmail))
                ApiResult.Success
            } else {
                val tokensAccount = Upsx.getLoggedOutAccount().logInDevice()
                if (tokensAccount != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.resetPassword(ForgotPasswordData(userEmail))
                    ApiResult.Success
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    ApiResult.Error(-3)
                }
            }

        } catch (e: HttpException) {
            return ApiResult.Error(getErrorCode(e).getOrNull() ?: -1)
        } catch (e: IOException) {
            // An IOException falls through to the Error(-1) returned below.
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to reset password")
        }
        return ApiResult.Error(-1)
    }

    override suspend fun addPartnerDataToDSR(partnerData: DSRDataInteractor.DSRPartnerData) {
        // Runs on the IO dispatcher and returns nothing; every caught failure, and a failed device
        // login, ends with only a log entry.
        withContext(Dispatchers.IO) {
            try {
                if (JsonCookieStore().isIdTokenValid() == true) {
                    repository._endpoints.submitPartnersData(
                        appId = partnerData.appId,
                        endpointId,
                        SubmitPartnersPayload(partnerData.partners, partnerData.appVersion))
                } else {
                    val tokensAccount = Upsx.getLoggedOutAccount().logInDevice()
                    if (tokensAccount != null) {
                        Log.d("BasicUpsxStore", "valid id_token received")
                        repository._endpoints.submitPartnersData(
                            appId = partnerData.appId,
                            endpointId,
                            SubmitPartnersPayload(partnerData.partners, partnerData.appVersion))
                    } else {
                        Log.d("BasicUpsxStore", "invalid id_token ")
                    }

                }


            } catch (e: HttpException) {
                // runCatching covers reading the error body while building the message, so a
                // failure there cannot escape the catch block.
                runCatching {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to fetch partners data.  Response: '${e.response()?.errorBody()?.string()}'")
                }
            } catch (e: IOException) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Exception")
            }
        }
    }

    override suspend fun validateActiveSubscription(data: ReceiptValidationBody): SubscriptionReceipt? = withContext(Dispatchers.IO) {
        // The receipt is stored as the active local subscription only when validation returned
        // one; null is passed through untouched.
        return@withContext validateSubscription(data)?.also { repository.saveActiveLocalSubscriptionReceipt(it) }
    }

    override suspend fun validateSubscription(data: ReceiptValidationBody): SubscriptionReceipt? = withContext(Dispatchers.IO) {
        return@withContext try {

                val response = repository._endpoints.validateReceipt(data)
                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "${response.isSuccessful}")
                // The body is returned whatever isSuccessful says; with Retrofit a non-2xx
                // response gives a null body, so the caller sees null.
                return@withContext response.body()

        } catch (e: HttpException) {
            runCatching {
                LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to validate receipt on server.  Response: '${e.response()?.errorBody()?.string()}'")
            }
            null
        } catch (e: IOException) {
            runCatching {
                LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, e, "Error trying to validate receipt.")
            }
            null
        }
    }

    companion object {
        private val TAG: String = DefaultOfflineUserAccountManager::class.java.simpleName
    }
}
