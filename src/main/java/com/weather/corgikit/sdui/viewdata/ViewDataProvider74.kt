/*
 * Resolves a ViewData instance in two steps: the pair's instance key picks an inner map from
 * dataKeysMap, and its data key picks the entry inside that map. If either step finds nothing, the
 * result is null and a warning goes out through the provider's logger adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Looks up the [ViewData] instance for a found key pair, warning when the type or the key is missing.
 */
internal class ViewDataProvider74(
    private val viewDataProvider: ViewDataProvider
) {
    /**
     * A null index makes the safe call skip the whole block, so invoke returns null without
     * reading the map or logging anything.
     */
    suspend operator fun invoke(
        dataKeysMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        index: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData? = index?.let { idx ->
        val (instanceType, dataKey) = idx

        val allDataKeys = dataKeysMap[instanceType]
        if (allDataKeys == null) {
            val logger: Logger = viewDataProvider.logger
            val metaTags = LoggingMetaTags.viewData
            // the message is only built when some adapter's filter lets the warning through
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData for type=$instanceType"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
            // Because let is inline, this return exits invoke itself, so the data-key lookup below
            // never runs when the whole type is absent.
            return null
        }
        val viewData = allDataKeys[dataKey]
        // Unlike the missing-type branch, this one has no early return: after the warning, the
        // null viewData falls through and becomes the result.
        if (viewData == null) {
            val logger: Logger = viewDataProvider.logger
            val metaTags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData instance of type=$instanceType for key=$dataKey "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
        }
        viewData
    }
}
