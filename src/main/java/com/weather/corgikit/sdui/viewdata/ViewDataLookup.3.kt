/*
 * Finds a ViewData in a two-level map, first by instance key and then by data key. A warning goes
 * through the provider's logger when either level has no entry, and a null key yields null without
 * logging.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

private class ViewDataLookup(private val provider: ViewDataProvider) {

    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData? {
        // Because let is inline, a return inside this lambda leaves invoke itself. When the key is
        // null, the block is skipped.
        key?.let { (type, dataKey) ->
            val instanceMap = map[type]
            if (instanceMap == null) {
                warn { "no ViewData for type=$type" }
                return null
            }
            val data = instanceMap[dataKey]
            if (data == null) {
                warn {
                    "no ViewData instance of type=$type for key=$dataKey "
                }
                return null
            }
            return data
        }
        return null
    }

    // The message is only built when at least one adapter accepts the warning.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            // The text is built once and shared. Each adapter that passes its own filter check
            // receives it, with duplicate tags removed.
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
