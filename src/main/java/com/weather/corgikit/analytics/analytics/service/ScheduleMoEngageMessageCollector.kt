/*
 * Handles each schedule signal, ignoring its Boolean value. It waits for the activated app state,
 * skips display when the ads state yields a block reason, reads the nudge flag, and then shows the
 * message on the main dispatcher.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.SafeActivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Collects schedule-message signals and triggers [displayMoEngageMessage] on the main dispatcher. */
internal class ScheduleMoEngageMessageCollector(
    private val service: MoEngageAnalyticsService,
    private val featureProvider: FeatureProvider,
    private val safeActivityProvider: SafeActivityProvider,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val appState = service.appStateRepo.awaitActivation()
        // Skip showing in-app messages while the ads state blocks them.
        inAppBlockedReason(appState.adsState)?.let { reason ->
            service.logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
                "MoEngage in-app decision: blocked reason=$reason"
            }
            return
        }
        // Read at each emission, so a changed feature config applies to the next signal without
        // restarting collection.
        val nudgeEnabled = featureProvider.featureNow(AnalyticsFeatureKey).config.moEngageNudgeEnabled
        // The in-app helper calls take an activity, so they are run on the main thread.
        withContext(Dispatchers.Main) {
            service.displayMoEngageMessage(safeActivityProvider, nudgeEnabled)
        }
    }
}
