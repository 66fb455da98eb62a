/*
 * Keeps a Configuration in memory and in storage, refreshing it from a remote service only when
 * needed. fetchConfiguration first calls isNewConfigurationAvailable, which compares the saved
 * modified date with the server's Last-Modified header, and downloads only when that check says
 * newer or fails. downloadNewConfiguration picks a handler by response code: success stores the
 * body and dates, while forbidden, not-found and other codes reload the last stored configuration.
 * Every path writes the shared configuration field.
 */
package com.liveramp.ats

import com.liveramp.ats.communication.RetrofitClient
import com.liveramp.ats.model.Configuration
import com.liveramp.ats.persistance.SharedPreferencesStorage
import com.liveramp.ats.storage.ConfigurationStorage
import com.liveramp.ats.util.Constants
import com.liveramp.ats.util.DateTimeHandler
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logI
import com.liveramp.ats.util.logW

import java.util.Calendar

import retrofit2.Response

open class ConfigurationProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationStorage: ConfigurationStorage?,
    private val sharedPrefs: SharedPreferencesStorage?
) {

    /**
     * Stays null until a fetch or fallback sets it, and can be set back to null when storage is
     * null or empty or the response body is null.
     */
    var configuration: Configuration? = null

    /**
     * Returns true, unlike the forbidden and not-found handlers, so unlisted codes and exceptions
     * still report success after the fallback.
     */
    private suspend fun handleFetchingFailure(): Boolean {
        handleInvalidConfiguration()
        return true
    }

    private suspend fun handleInvalidConfiguration(): Configuration? {
        logD(this, "Fetching configuration failed with error response, use last good configuration.")
        // Whatever storage returns, null included, replaces the in-memory value and is written
        // back.
        return (configurationStorage?.getConfiguration()).also {
            configuration = it
            configurationStorage?.storeConfiguration(it)
        }
    }

    open suspend fun isNewConfigurationAvailable(): Boolean {
        logD(this, "Checking if new configuration should be downloaded.")
        return try {
            DateTimeHandler.isDateNewer(
                sharedPrefs?.getConfigurationDateModified(),
                retrofitClient.getConfigurationService().checkConfiguration("2.9.0")
                    .headers().get("Last-Modified")
            )
        } catch (e: Exception) {
            logW(this, "Error while parsing configuration last modified date. ${e.message}")
            // Any failure in the request or date parse counts as a newer configuration, so a
            // download is attempted.
            true
        }
    }

    private suspend fun responseForbidden(): Boolean {
        logW(this, "Response code 403: Configuration authorization error.")
        handleInvalidConfiguration()
        return false
    }

    private suspend fun responseNotFound(): Boolean {
        logW(this, "Response code 404: Configuration not found.")
        handleInvalidConfiguration()
        return false
    }

    private suspend fun responseOk(response: Response<Configuration>): Boolean {
        configuration = response.body()
        configurationStorage?.storeConfiguration(configuration)
        sharedPrefs?.run {
            val lastModified = response.headers().get("Last-Modified")
                ?: DateTimeHandler.calendarToDate(Calendar.getInstance())
            saveConfigurationDateModified(lastModified)
        }
        sharedPrefs?.saveLastAppIdTime(Calendar.getInstance().time.time.toString())
        return true
    }

    suspend fun downloadNewConfiguration(): Boolean {
        logI(this, "Fetching configuration...")
        try {
            val response = retrofitClient.getConfigurationService().retrieveConfiguration("2.9.0")
            logD(this, "Configuration fetched: $response")
            return when (response.code()) {
                Constants.ResponseCode.FORBIDDEN.value -> responseForbidden()
                Constants.ResponseCode.NOT_FOUND.value -> responseNotFound()
                Constants.ResponseCode.OK.value -> responseOk(response)
                else -> handleFetchingFailure()
            }
        } catch (e: Exception) {
            logW(this, "Fetching configuration error. $e")
        }
        // Reached only after an exception, because every branch of the when returns.
        return handleFetchingFailure()
    }

    suspend fun fetchConfiguration(): Boolean {
        return if (isNewConfigurationAvailable()) {
            downloadNewConfiguration()
        } else {
            logD(this, "Configuration is up to date, no need to fetch it.")
            // An existing in-memory configuration is kept; storage is read only when none is
            // loaded yet.
            if (configuration == null) {
                configuration = configurationStorage?.getConfiguration()
            }
            true
        }
    }

}
