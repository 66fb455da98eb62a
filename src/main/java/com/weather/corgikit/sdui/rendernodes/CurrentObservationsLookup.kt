/*
 * Resolves a key pair into current-observations view data from a two-level map: the pair's first
 * element picks an inner map and its second picks the ViewData within it. A missing inner map or a
 * missing entry is reported as a warning through the provider's logger adapters. Any other miss,
 * such as a null pair or a value of another ViewData type, gives null with no log.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * The provider is used only for its logger.
 */
class CurrentObservationsLookup(private val provider: ViewDataProvider) {
    /**
     * Returns null in four cases: the pair is null, the outer map has no entry for the first
     * element, the inner map has no entry for the second, or the found value is not
     * CurrentObservationsViewData.
     */
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        viewDataProviderKeyPair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): CurrentObservationsViewData? {
        // A null pair returns null before any lookup or logging.
        viewDataProviderKeyPair ?: return null
        val viewDataInstanceType = viewDataProviderKeyPair.first
        val viewDataInstanceKey = viewDataProviderKeyPair.second
        val instances = viewDataMap[viewDataInstanceType]
        if (instances == null) {
            val logger = provider.logger
            val viewDataTags = LoggingMetaTags.viewData
            // Build the message only when some adapter accepts warnings for these tags
            if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                val message = "no ViewData for type=$viewDataInstanceType"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                        adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                    }
                }
            }
            // An outer miss must return here, because there is no inner map to search.
            return null
        }
        val viewDataInstances = instances[viewDataInstanceKey]
        // An inner miss only logs and does not return, so a null viewDataInstances reaches the
        // safe cast below, which also yields null.
        if (viewDataInstances == null) {
            val logger = provider.logger
            val viewDataTags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", viewDataTags) }) {
                val message = "no ViewData instance of type=$viewDataInstanceType for key=$viewDataInstanceKey "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", viewDataTags)) {
                        adapter.w("ViewDataProvider", viewDataTags.distinct(), message)
                    }
                }
            }
        }

        // A safe cast, so a ViewData of another type under this key gives null instead of
        // throwing.
        val currentObservations: CurrentObservationsViewData? = viewDataInstances as? CurrentObservationsViewData?
        return currentObservations
    }
}
