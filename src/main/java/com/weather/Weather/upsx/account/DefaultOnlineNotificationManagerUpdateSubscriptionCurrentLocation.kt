/*
 * Sends the device's current latitude and longitude to the subscription endpoint, first logging
 * the device in if the stored id token is not valid. A successful response refreshes the account
 * cookie. A 403 rebuilds the endpoint from the stored push registration. Other error codes go to
 * the account manager, and HTTP or I/O exceptions are only logged.
 */
package com.weather.Weather.upsx.account

import android.util.Log

import com.weather.Weather.push.AlertRegistrationService
import com.weather.Weather.ups.backend.AccountManager
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.SubscriptionCurrentLocationPayload
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.io.IOException

import retrofit2.HttpException

/**
 * Extension on the manager so it can read its endpointId and repository; being private, only this
 * file can call it.
 */
private suspend fun DefaultOnlineNotificationManager.updateSubscriptionCurrentLocation(currentLocationLatLon: String) {
    try {
        val accountManager = AccountManager.getInstance()

        val subscriptionCurrentLocationPayload = SubscriptionCurrentLocationPayload(
            endpointId,
            currentLocationLatLon
        )

        // Without a valid id token the device has to log in before the update is sent
        val response = if (JsonCookieStore().isIdTokenValid() == true) {
            repository._endpoints.updateSubscriptionCurrentLocation(subscriptionCurrentLocationPayload)
        } else {
            val logInResponseArgs = Upsx.getLoggedOutAccount().logInDevice()
            // A null login result means no token was obtained, so the update is dropped without
            // sending anything.
            if (logInResponseArgs == null) {
                Log.d("BasicUpsxStore", "invalid id_token ")
                return
            } else {
                Log.d("BasicUpsxStore", "valid id_token received")
                repository._endpoints.updateSubscriptionCurrentLocation(subscriptionCurrentLocationPayload)
            }
        }

        if (response.isSuccessful) {
            // The cookie is replaced only when the response carries a Set-Cookie header.
            response.headers().get("Set-Cookie")?.let { accountManager.updateDsxCookie(it) }
            LogUtil.d(DefaultOnlineNotificationManager.TAG, LoggingMetaTags.TWC_UPS, "Successfully updated follow me location: %s", response)
        } else if (response.code() == 403) {
            LogUtil.d(DefaultOnlineNotificationManager.TAG, LoggingMetaTags.TWC_UPS, "Received 403 error so set up the endpoint again.")
            // Setup runs only if the endpoint is not already set up and enabled.
            if (!accountManager.isEndPointSetupAndEnabled) {
                val registrationId = AlertRegistrationService.getRegistrationIdFromSharedPrefs(AbstractTwcApplication.getRootContext())
                val channelName = AlertRegistrationService.getChannelNameFromSharedPrefs(AbstractTwcApplication.getRootContext())
                // Both stored values must exist; otherwise the 403 is just logged.
                if (registrationId != null && channelName != null) {
                    // runCatching discards any setup failure, so this branch never throws.
                    runCatching { accountManager.setupEndPoint(registrationId, channelName, true) }
                }
            }
        } else {
            accountManager.handleResponseCode(response.code())
        }
    } catch (e: HttpException) {
        Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
    } catch (e: IOException) {
        Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
    }
}
