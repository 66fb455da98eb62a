/*
 * Deletes the signed-in user's UPSX account, but only when the UPSX host config reports the stage
 * environment. execute checks the environment first, then reads a user ID from demographics, then
 * loads client credentials. Any missing piece returns a specific Result before a network call is
 * made. It then builds an admin API on the configured URL, exchanges Basic credentials for an
 * OAuth access token, and calls delete with that token as a Bearer header. On success it logs out
 * and clears local UPSX data; the private log helpers send each message to the logger adapters
 * whose filters accept that level.
 */
package com.weather.corgikit.diagnostics.usecases

import android.util.Base64
import com.squareup.moshi.Moshi
import com.weather.corgikit.diagnostics.api.UpsxAdminApi
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.corgikit.services.Host
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Use case for deleting the current user's account via the UPSX admin API.
 * Handles fetching the user ID and deleting the account.
 * Only works on stage environment.
 */
class DeleteUpsxAccountUseCase(
    private val host: Host,
    private val keys: Keys,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val okHttpClientBuilder: OkHttpClient.Builder,
    private val moshi: Moshi,
) {

    /**
     * NotOnStage and NotLoggedIn are returned before any request is sent. Error carries a message
     * built from an HTTP status code, the OAuth error fields, or an exception message.
     */
    sealed class Result {
        data object Success : Result()
        data object NotOnStage : Result()
        data object NotLoggedIn : Result()
        data class Error(val message: String) : Result()
    }

    /**
     * Deletes the current user's account from UPSX.
     */
    suspend fun execute(): Result {
        // The same awaited config supplies both the environment check here and the base URL used
        // for the API below.
        val config = host.upsx.await()

        // Only allow deletion on stage
        if (config.env != Host.Env.Stage) {
            logWarning { "Delete account only available on stage environment" }
            return Result.NotOnStage
        }

        // Check if user is logged in
        val demographics = upsxLib.userDemographicsFlow.firstOrNull()
        // firstOrNull reads a single emission and gives null if the flow completes empty, so
        // absent demographics, a null userId or an empty one all count as not logged in.
        val userId = demographics?.userId
        if (userId.isNullOrEmpty()) {
            logWarning { "No user logged in" }
            return Result.NotLoggedIn
        }

        // Get credentials
        val credentials = keys.upsx.key().getOrNull()
        val clientId = credentials?.user
        val clientSecret = credentials?.pass
        // Both values must be non-empty. A failed key lookup becomes null through getOrNull and
        // also ends here.
        if (clientId.isNullOrEmpty() || clientSecret.isNullOrEmpty()) {
            logError { "Stage credentials not configured" }
            return Result.Error("Stage credentials not configured")
        }

        // Work from API creation onward sits inside the try, so any thrown exception becomes
        // Result.Error with its message, or "Unknown error" when the message is null.
        return try {
            val api = createApi(config.url)

            logDebug { "Getting OAuth token for account deletion" }

            // Get OAuth token
            val authHeader = createBasicAuthHeader(clientId, clientSecret)
            val tokenResponse = api.getOAuthToken(authHeader)

            // A non-success status returns before the body is read, and the message includes the
            // status code.
            if (!tokenResponse.isSuccessful) {
                val error = "Failed to get OAuth token: ${tokenResponse.code()}"
                logError { error }
                return Result.Error(error)
            }

            val tokenBody = tokenResponse.body()
            // A successful HTTP response can still carry an OAuth error field, which is reported
            // together with its description.
            if (tokenBody?.error != null) {
                val error = "OAuth error: ${tokenBody.error} - ${tokenBody.error_description}"
                logError { error }
                return Result.Error(error)
            }

            val accessToken = tokenBody?.access_token
            if (accessToken.isNullOrEmpty()) {
                val error = "Failed to get OAuth token: no access_token in response"
                logError { error }
                return Result.Error(error)
            }

            // Delete account
            logDebug { "Deleting user account: $userId" }

            val bearerToken = "Bearer $accessToken"
            val deleteResponse = api.deleteUser(bearerToken, userId)

            if (deleteResponse.isSuccessful) {
                logInfo { "Account deleted successfully, logging out and clearing local data" }
                // Log out and clear local data
                upsxLib.logout(LogoutReason.MANUAL)
                upsxLib.clear()
                Result.Success
            } else {
                val error = "Failed to delete user: ${deleteResponse.code()}"
                logError { error }
                Result.Error(error)
            }
        } catch (e: Exception) {
            logError(e) { "Error deleting account" }
            Result.Error(e.message ?: "Unknown error")
        }
    }

    /**
     * Checks if the current environment is stage.
     */
    suspend fun isOnStageEnvironment(): Boolean {
        val config = host.upsx.await()
        return config.env == Host.Env.Stage
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit instance from the injected builder and
     * Moshi, so the builder's settings apply to both requests.
     */
    private fun createApi(baseUrl: String): UpsxAdminApi {
        return Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(UpsxAdminApi::class.java)
    }

    private fun createBasicAuthHeader(clientId: String, clientSecret: String): String {
        // Example: client "a" and secret "b" give "a:b", which encodes to "Basic YTpi". NO_WRAP
        // keeps the header value free of line breaks.
        val credentials = "$clientId:$clientSecret"
        val encoded = Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        return "Basic $encoded"
    }

    // Warnings are dispatched to adapters whose filter accepts the warning level.
    private inline fun logWarning(message: () -> String) {
        val diagnostics = LoggingMetaTags.diagnostics
        // The message lambda runs only if at least one adapter accepts the level, and it runs
        // once, with the text shared by every accepting adapter.
        if (logger.adapters.any { it.filter.w(TAG, diagnostics) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w(TAG, diagnostics)) {
                    adapter.w(TAG, diagnostics.distinct(), text)
                }
            }
        }
    }

    /**
     * Same dispatch as logWarning, and it also passes the optional throwable to each accepting
     * adapter.
     */
    private inline fun logError(throwable: Throwable? = null, message: () -> String) {
        val diagnostics = LoggingMetaTags.diagnostics
        if (logger.adapters.any { it.filter.e(TAG, diagnostics) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, diagnostics)) {
                    adapter.e(TAG, diagnostics.distinct(), throwable, text)
                }
            }
        }
    }

    private inline fun logDebug(message: () -> String) {
        val diagnostics = LoggingMetaTags.diagnostics
        if (logger.adapters.any { it.filter.d(TAG, diagnostics) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, diagnostics)) {
                    adapter.d(TAG, diagnostics.distinct(), text)
                }
            }
        }
    }

    private inline fun logInfo(message: () -> String) {
        val diagnostics = LoggingMetaTags.diagnostics
        if (logger.adapters.any { it.filter.i(TAG, diagnostics) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, diagnostics)) {
                    adapter.i(TAG, diagnostics.distinct(), text)
                }
            }
        }
    }

    companion object {
        /**
         * Used both in the filter checks and as the tag passed to each adapter.
         */
        private const val TAG = "DeleteUpsxAccountUseCase"
    }
}
