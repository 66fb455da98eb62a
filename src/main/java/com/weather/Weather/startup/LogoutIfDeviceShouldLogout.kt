/*
 * Forces a logout of registered users when the SDUI response context flags the device. It reads
 * the current user type once, logs to every accepting adapter, records a non-fatal, then logs out
 * with the restricted-regime reason.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.flow.first

private const val TAG = "StartupJob"

internal suspend fun MainProfileSyncInitJob.logoutIfDeviceShouldLogout(params: SduiResponseContextParams) {
    // A null or false flag leaves the session untouched.
    params.deviceShouldLogout?.let { deviceShouldLogout ->
        if (deviceShouldLogout) {
            // Suspends until the user-type flow emits, then uses only that first value.
            val currentUserType = upsxLib.userTypeFlow.first()
            if (currentUserType == CurrentUserType.Registered) {
                val metaTags = LoggingMetaTags.upsxNonPI
                // Only log when at least one adapter accepts this tag
                if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, metaTags)) {
                            adapter.d(TAG, metaTags.distinct(), "User is not in the US. Logging out the user")
                        }
                    }
                }
                // The logging and the non-fatal report both run before the logout call.
                nonFatalLogger.logNonFatal(MainProfileSyncInitJob.DeviceShouldLogoutException(), "User was forced to logout due to being outside the US. deviceShouldLogout=$deviceShouldLogout")
                upsxLib.logout(LogoutReason.RESTRICTED_REGIME)
            }
        }
    }
}
