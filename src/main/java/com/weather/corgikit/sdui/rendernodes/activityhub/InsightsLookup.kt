/*
 * Resolves a nullable key pair against a two-level view-data map. The instance key selects the
 * inner map and the view-data key selects the entry, which is returned only if it is
 * InsightsViewData. A null pair yields null without logging, and each kind of miss is reported as
 * a warning before null is returned.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class InsightsLookup(private val provider : ViewDataProvider) {

    suspend operator fun invoke(
        map : Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        p : Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ) : InsightsViewData? {
        if(p == null)
            return null
        val i = p.first
        val key = p.second

        val insightsProviderViewDataSet = map[i]
        if (insightsProviderViewDataSet == null) {
            val logger = provider.logger
            val tags = LoggingMetaTags.viewData
            // Gated on the warning filter, each adapter then checked against the warning filter.
            if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                // The message is built only after some adapter accepts the warning, so nothing is
                // formatted when every adapter filters it out.
                val message = "no ViewData for type=$i"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", tags)) {
                        adapter.w("ViewDataProvider", tags.distinct(), message)
                    }
                }
            }
            return null
        }
        val viewData = insightsProviderViewDataSet[key]
        // This miss does not return early. The null falls through to the cast below, which also
        // yields null.
        if (viewData == null) {
            val logger = provider.logger
            val tags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                val message = "no ViewData instance of type=${i} for key=$key "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", tags)) {
                        adapter.w("ViewDataProvider", tags.distinct(), message)
                    }
                }
            }
        }
        // A present entry of another ViewData type also ends up as null, with no warning.
        return viewData as? InsightsViewData
    }
}
