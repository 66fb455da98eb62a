/*
 * Looks up CurrentObservationsViewData in a two-level map using an optional instance-key and
 * view-data-key pair, yielding null when any level is missing and warning through the provider's
 * logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

internal class CurrentObservationsViewDataLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        optionalTypeKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): CurrentObservationsViewData? {
        // Without a pair there is nothing to look up, so null is returned silently.
        if (optionalTypeKey == null) return null
        val (type, key) = optionalTypeKey

        val typeMap = map[type]
        if (typeMap == null) {
            logMissing { "no ViewData for type=$type" }
            return null
        }

        val viewData = typeMap[key]
        // Only a warning is emitted here; execution continues and the safe cast returns null.
        if (viewData == null) {
            logMissing { "no ViewData instance of type=$type for key=$key " }
        }

        // The safe cast also turns a value of any other ViewData type into null without logging.
        return viewData as? CurrentObservationsViewData
    }

    // Warns with the view-data meta tags; the message is only built when some adapter accepts the tag.
    private inline fun logMissing(message: () -> String) {
        val logger: Logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            // Filters are re-evaluated per adapter so the warning reaches only adapters accepting
            // the tag.
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
