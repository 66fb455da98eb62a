/*
 * Looks up ViewData through two nested maps: the instance key from the pair chooses which inner
 * map to use, and the data key chooses the value in it. A missing entry at either level returns
 * null and triggers a warning to the provider's logger adapters.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Looks up the [ViewData] instance for a found key pair, warning when the type or the key is missing.
 */
internal class ViewDataProvider78(
    private val viewDataProvider: ViewDataProvider
) {
    /**
     * A null index short-circuits through the safe call: nothing is looked up or logged, and the
     * result is null.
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
            // Since let is inlined, this return leaves invoke directly, and the per-key lookup
            // below is skipped when the type has no inner map.
            return null
        }
        val viewData = allDataKeys[dataKey]
        // This branch only warns and does not return early, so the missing value still flows out
        // as the null result below.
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
