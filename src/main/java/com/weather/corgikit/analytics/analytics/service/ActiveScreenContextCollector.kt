/*
 * Collects active screen page keys; for each key it reads the selected sub-tab id, logs both at
 * info level through the service's logger adapters, then resolves a context from the pair and
 * hands it to the service.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.constants.resolveMoEngageContext
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveScreenContextCollector(
    private val service: MoEngageAnalyticsService
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Read once, so the log line and the resolution below use the same sub-tab id.
        val subTabId = service.currentSelectedSubTabId()
        val analyticsTags = LoggingMetaTags.analytics
        // The message is only built when at least one adapter accepts the analytics tags.
        if (service.logger.adapters.any { it.filter.i("MoEngageAnalyticsSvc", analyticsTags) }) {
            val message = "activeScreenPageKey=$value selectedSubTabId=$subTabId"
            for (adapter in service.logger.adapters) {
                if (adapter.filter.i("MoEngageAnalyticsSvc", analyticsTags)) {
                    // Duplicate tags are dropped before they reach each adapter.
                    adapter.i("MoEngageAnalyticsSvc", analyticsTags.distinct(), message)
                }
            }
        }
        service.applyResolution(resolveMoEngageContext(value, subTabId))
    }
}
