/*
 * Logs out a registered user when the server's context params set deviceShouldLogout to true,
 * after writing a debug log entry and a non-fatal report. As an extension on
 * MainProfileSyncInitJob, it uses that job's upsxLib, logger and nonFatalLogger.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.flow.first

private suspend fun MainProfileSyncInitJob.handleDeviceShouldLogout(paramsResponse: SduiResponseContextParams) {
    // A missing flag is treated like false, so nothing happens.
    val shouldLogout = paramsResponse.deviceShouldLogout ?: return
    if (!shouldLogout) return
    val currentUserType = upsxLib.userTypeFlow.first()
    // Only registered users are logged out; first() suspends until the user type flow emits once.
    if (currentUserType != CurrentUserType.Registered) return
    val metaTags = LoggingMetaTags.upsxNonPI
    // The any() check skips the adapter loop when no adapter accepts this debug entry.
    if (logger.adapters.any { it.filter.d("StartupJob", metaTags) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d("StartupJob", metaTags)) {
                adapter.d("StartupJob", metaTags.distinct(), "User is not in the US. Logging out the user")
            }
        }
    }
    nonFatalLogger.logNonFatal(
        MainProfileSyncInitJob.DeviceShouldLogoutException(),
        "User was forced to logout due to being outside the US. deviceShouldLogout=$shouldLogout"
    )
    // Logout runs last, after both log entries.
    upsxLib.logout(LogoutReason.RESTRICTED_REGIME)
}
