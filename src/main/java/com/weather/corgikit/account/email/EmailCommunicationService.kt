/*
 * Wraps the email preferences HTTP calls so they return Kotlin Result values instead of throwing.
 * Each request awaits the deferred creator for an API instance, adds the cookie provider's
 * headers, and maps a success to its body and any error response or exception to a failure.
 */
package com.weather.corgikit.account.email

import com.weather.corgikit.account.email.model.EmailPreferencesModel
import com.weather.corgikit.account.email.model.SetSubscriptionResponse
import com.weather.corgikit.account.email.model.SubscriptionRequest
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger

class EmailCommunicationService(
    private val apiCreator: DeferredValue<EmailCommunicationsApiCreator>,
    private val cookieProvider: CookiesProvider,
    private val logger: Logger
) {

    /**
     * Suspends until the creator is available, then builds a new API instance on every call;
     * nothing is cached here.
     */
    private suspend fun getEmailCommunicationsApi(): EmailCommunicationApi {
        return apiCreator.await().create()
    }

    /**
     * fetch email preferences
     */
    suspend fun getEmailPreferences(): Result<EmailPreferencesModel> {
        return try {
            val api = getEmailCommunicationsApi()
            val headers = cookieProvider.getHeaders()
            val response = api.getEmailPreferences(headers = headers)
            if (response.isSuccessful) {
                // If a successful response has no body, checkNotNull throws, and the catch below
                // turns that into a failure.
                val body = checkNotNull(response.body())
                Result.success(body)
            } else {
                // the error body can only be consumed once
                val errorMsg = response.errorBody()?.string()
                logger.e(TAG, LoggingMetaTags.emailCommunications) { "parsed generic exception with parsedErrorMsg=$errorMsg" }
                // The failure holds only the raw error body text, which is null when the response
                // has no error body.
                Result.failure(Exception(errorMsg ?: null))
            }
        } catch (e: Exception) {
            // Any exception, such as a network error, becomes a failure that keeps only its
            // message, not its type or stack trace.
            return Result.failure(Exception(e.message))
        }
    }

    /**
     * Set email preferences with given preferences
     */
    suspend fun setEmailPreferences(subscriptionRequest: SubscriptionRequest): Result<SetSubscriptionResponse> {
        return try {
            val api = getEmailCommunicationsApi()
            val headers = cookieProvider.getHeaders()
            val response = api.setEmailPreferences(subscriptionRequest, headers = headers)
            if (response.isSuccessful) {
                // This handles a missing body the same way as the fetch path above.
                val body = checkNotNull(response.body())
                Result.success(body)
            } else {
                // the error body can only be consumed once
                val errorMsg = response.errorBody()?.string()
                logger.e(TAG, LoggingMetaTags.emailCommunications) { "parsed generic exception with parsedErrorMsg=$errorMsg" }
                Result.failure(Exception(errorMsg ?: null))
            }
        } catch (e: Exception) {
            return Result.failure(Exception(e.message))
        }
    }

    companion object {
        const val TAG = "EmailCommunicationService"
    }
}
