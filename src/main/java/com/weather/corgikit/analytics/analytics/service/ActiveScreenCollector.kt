/*
 * Turns each active-screen state into a MoEngage context update. Each state is paired with the
 * service's current sub-tab id, logged, run through resolveMoEngageContext, and the result is
 * handed to applyResolution.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.constants.resolveMoEngageContext
import com.weather.corgikit.analytics.context.ActiveScreen
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

/** Collects [com.weather.corgikit.analytics.context.ActiveScreen.State] updates and resolves the MoEngage context. */
internal class ActiveScreenCollector(
    private val service: MoEngageAnalyticsService
) : FlowCollector<ActiveScreen.State> {
    override suspend fun emit(value: ActiveScreen.State) {
        // Read on every emission and not cached, so resolution uses the sub-tab that is selected
        // when the screen changes.
        val selectedSubTabId = service.currentSelectedSubTabId()
        service.logger.i("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
            "activeScreenPageKey=${value.subTabPageKey ?: value.pageKey} root=${value.pageKey} " +
                "owner=${value.owner?.key} context=${value.context} " +
                "selectedSubTabId=$selectedSubTabId"
        }
        service.applyResolution(
            resolveMoEngageContext(
                owner = value.owner,
                context = value.context,
                pageKey = value.pageKey,
                subTabPageKey = value.subTabPageKey,
                selectedSubTabId = selectedSubTabId
            )
        )
    }
}
