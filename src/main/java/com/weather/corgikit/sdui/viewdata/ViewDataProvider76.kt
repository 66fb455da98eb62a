/*
 * Finds a ViewData by first taking the inner map for the pair's instance key from dataKeysMap,
 * then the entry for its data key. A miss at either level gives null and logs a warning through
 * every adapter of the provider's logger that lets it through.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Looks up the [ViewData] instance for a found key pair, warning when the type or the key is missing.
 */
internal class ViewDataProvider76(
    private val viewDataProvider: ViewDataProvider
) {
    /**
     * When index is null, the safe call skips the lookup entirely and invoke yields null with no
     * logging.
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
            // This is a non-local return out of the inline let, so it ends invoke and the inner
            // lookup is never attempted for an unknown type.
            return null
        }
        val viewData = allDataKeys[dataKey]
        // No return follows this warning, so a known type with an unknown key still reaches the
        // final expression and returns null.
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
