/*
 * Finds a stored ViewData in a map of maps: the pair's instance key picks an inner map, and its
 * view data key picks the entry. Each miss logs a warning through the provider's logger adapters
 * and returns null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class ViewDataLookup88 internal constructor(private val provider: ViewDataProvider) {

    suspend operator fun <T : ViewData> invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): T? {
        // A null pair skips the lookup and returns null without logging.
        pair?.let { (instanceKey, viewDataKey) ->
            val viewDataMapForInstance = map[instanceKey]
            return if (viewDataMapForInstance != null) {
                // T is erased, so this cast checks only against ViewData. A null result therefore
                // means the key is absent, and a value of another subtype fails only where the
                // caller uses it as T.
                @Suppress("UNCHECKED_CAST")
                val viewData = viewDataMapForInstance[viewDataKey] as? T
                if (viewData == null) {
                    logWarning { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                }
                viewData
            } else {
                logWarning { "no ViewData for type=$instanceKey" }
                null
            }
        }
        return null
    }

    // The message is only built when at least one adapter accepts warnings for the view data tags.
    private inline fun logWarning(message: () -> String) {
        val tag = "ViewDataProvider"
        val tags = LoggingMetaTags.viewData
        if (provider.logger.adapters.any { it.filter.w(tag, tags) }) {
            // The text is built once and passed to every adapter that takes it.
            val text = message()
            for (adapter in provider.logger.adapters) {
                if (adapter.filter.w(tag, tags)) {
                    adapter.w(tag, tags.distinct(), text)
                }
            }
        }
    }
}
