/*
 * Resolves a nullable key pair into a ViewData in two steps. The first element selects a per-type
 * map and the second selects the instance within it. A null key returns null silently, while a
 * missing type or instance returns null after a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

@Suppress("UNCHECKED_CAST")
private class ViewDataLookup71(private val provider: ViewDataProvider) {

    /**
     * For example, with key (A, k1), when byType has A but A's map lacks k1, the second warning is
     * logged and null is returned.
     */
    suspend operator fun invoke(
        byType: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): ViewData? = key?.let { (type, k) ->
        byType[type].let { screenData ->
            if (screenData == null) {
                warn { "no ViewData for type=$type" }
                null
            } else {
                // apply leaves the looked-up value unchanged, so logging is only a side effect and
                // the result is still the entry or null.
                screenData[k].apply {
                    if (this == null) {
                        warn { "no ViewData instance of type=$type for key=$k " }
                    }
                }
            }
        }
    }

    // The message is only built when at least one adapter accepts warnings for these tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    // Duplicate tags are removed before they are handed to each adapter.
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
