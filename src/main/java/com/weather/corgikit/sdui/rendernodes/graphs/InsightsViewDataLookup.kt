/*
 * Resolves a key pair in two steps against the nested view-data map: the instance key picks an
 * inner map, then the view-data key picks an entry. Only an entry of InsightsViewData type is
 * returned. Each miss is reported to the provider's logger adapters.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Looks up the [InsightsViewData] for a key, logging a warning when it is missing.
 */
internal class InsightsViewDataLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): InsightsViewData? {
        // A null key gives null with nothing logged; the return null below exits invoke itself,
        // which is allowed because let is inline.
        return key?.let { (instance, key) ->
            val instances = data[instance]
            if (instances == null) {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                // The any check skips building the message when no adapter's filter.w accepts the
                // tag. Each adapter that does accept it then receives the message once.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$instance"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                return null
            }
            val viewData = instances[key]
            // A missing entry is logged but does not return early; the safe cast below turns the
            // null into a null result.
            if (viewData == null) {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData instance of type=$instance for key=$key "
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
            }
            // An entry of some other ViewData type also yields null, and nothing is logged for it.
            viewData as? InsightsViewData
        }
    }
}
