/*
 * Resolves a two-level map of view data to an InsightsViewData: the pair's instance key selects an
 * inner map, and its data key selects the entry. A null pair returns null with no warning. A
 * missing level returns null and sends a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class InsightsViewDataLookup(private val provider: ViewDataProvider) {
    fun lookup(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): InsightsViewData? {
        if (pair == null) {
            return null
        }
        val (instanceKey, dataKey) = pair

        val dataMap = map[instanceKey]
        if (dataMap == null) {
            warn { "no ViewData for type=" + instanceKey }
            return null
        }
        val viewData = dataMap[dataKey]
        if (viewData == null) {
            warn { "no ViewData instance of type=" + instanceKey + " for key=" + dataKey + " " }
        }

        // A missing entry also ends up as null here. An entry of another ViewData type yields null
        // too, but without a warning.
        return if (viewData is InsightsViewData) viewData else null
    }

    // The message is only built when at least one adapter accepts warnings for the view data tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // Adapters are checked twice: once to decide whether to build the text at all, then one by
        // one to send it.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
