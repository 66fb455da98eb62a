/*
 * Finds a ViewData by the pair's instance key and then its view data key, using let and elvis
 * chains, and logs a warning through the provider's logger adapters on either miss.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class ViewDataFlowOfLookup internal constructor(val provider: ViewDataProvider) {

    suspend operator fun <T : ViewData> invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): T? {
        pair?.let { (instanceKey, viewDataKey) ->
            map[instanceKey]?.let {
                @Suppress("UNCHECKED_CAST")
                val viewData = (it[viewDataKey] as? T)
                if (viewData == null) {
                    logWarning { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                }
                // This return leaves invoke from inside the let. The elvis branch runs only when
                // the instance key has no inner map, never for a missing entry.
                return viewData
            } ?: run {
                logWarning { "no ViewData for type=$instanceKey" }
            }
        }
        // Reached when the pair is null or the instance key has no inner map.
        return null
    }

    // The message is only built when at least one adapter accepts warnings for the view data tags.
    private inline fun logWarning(message: () -> String) {
        val tag = "ViewDataProvider"
        val tags = LoggingMetaTags.viewData
        if (provider.logger.adapters.any { it.filter.w(tag, tags) }) {
            val text = message()
            for (adapter in provider.logger.adapters) {
                if (adapter.filter.w(tag, tags)) {
                    adapter.w(tag, tags.distinct(), text)
                }
            }
        }
    }

}
