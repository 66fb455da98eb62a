/*
 * Reads the deviceShouldLogout flag from SDUI response params and, for a registered user, writes a
 * debug log line, reports a non-fatal error and logs out through the UPSX library held by the
 * migration job.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.flow.first

/**
 * Logs a registered user out when the SDUI response context says the device should log out.
 */
class LogoutOnDeviceShouldLogoutAction(private val job: UpsxMigrationV2InitJob) {
    suspend operator fun invoke(params: SduiResponseContextParams) {
        // A missing flag (null) and false both return without doing anything.
        val deviceShouldLogout = params.deviceShouldLogout ?: return

        if (!deviceShouldLogout) return

        // Takes only the current user type, suspending until the flow emits once.
        val currentUserType = job.upsxLib.userTypeFlow.first()
        if (currentUserType == CurrentUserType.Registered) {
            val logger = job.logger
            val metaTags = LoggingMetaTags.upsxNonPI
            // Only log when at least one adapter accepts the tag and meta tags
            if (logger.adapters.any { it.filter.d("StartupJob", metaTags) }) {
                // Each adapter's filter is checked again so only accepting adapters get the
                // message; meta tags are deduplicated before sending.
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("StartupJob", metaTags)) {
                        adapter.d(
                            "StartupJob",
                            metaTags.distinct(),
                            "User's device should log out. Logging out the user"
                        )
                    }
                }
            }
            job.nonFatalLogger.logNonFatal(
                UpsxMigrationV2InitJob.DeviceShouldLogoutException(),
                "User was forced to logout. deviceShouldLogout=$deviceShouldLogout"
            )
            // Non-registered users are never logged out by this action.
            job.upsxLib.logout(LogoutReason.RESTRICTED_REGIME)
        }
    }
}
