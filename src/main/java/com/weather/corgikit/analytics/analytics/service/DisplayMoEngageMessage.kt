/*
 * Shows the MoEngage in-app message, plus the nudge when enabled, on the current activity, and
 * logs any failure except cancellation.
 */
package com.weather.corgikit.analytics.analytics.service

import com.moengage.inapp.MoEInAppHelper
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.SafeActivityProvider
import java.util.concurrent.CancellationException

/** Shows the in-app message and optionally the nudge via the MoEngage in-app helper. */
internal suspend fun MoEngageAnalyticsService.displayMoEngageMessage(
    safeActivityProvider: SafeActivityProvider,
    nudgeEnabled: Boolean
) {
    logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
        "Displaying MoEngage message and nudge"
    }
    // With no current activity nothing is shown and no error is logged.
    safeActivityProvider.activity?.run {
        try {
            MoEInAppHelper.getInstance().showInApp(this)
            if (nudgeEnabled) {
                // Reached only if showInApp returned normally; a throw there skips the nudge.
                MoEInAppHelper.getInstance().showNudge(this)
            }
        } catch (e: Throwable) {
            // Rethrown so that coroutine cancellation still propagates instead of being logged as
            // a failure.
            if (e is CancellationException) throw e
            logger.e(
                "MoEngageAnalyticsSvc",
                LoggingMetaTags.analytics,
                e
            ) { "Failed to show MoEngage in-app or nudge" }
        }
    }
}
