/*
 * Resolves AstronomyViewData for an optional instance-key and view-data-key pair from a two-level
 * map, returning null at any missing step and warning through the provider's logger when an entry
 * is absent.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

internal class AstronomyViewDataLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        optionalTypeKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): AstronomyViewData? {
        // A null pair returns null without logging anything.
        if (optionalTypeKey == null) return null
        val (type, key) = optionalTypeKey

        val typeMap = viewDataMap[type]
        if (typeMap == null) {
            logMissing { "no ViewData for type=$type" }
            return null
        }

        val viewData = typeMap[key]
        // A missing inner entry is logged but does not return early; the cast below then yields
        // null.
        if (viewData == null) {
            logMissing { "no ViewData instance of type=$type for key=$key " }
        }
        // An entry of a different ViewData type also produces null, with no warning.
        return viewData as? AstronomyViewData
    }

    // Warns with the view-data meta tags; the message is only built when some adapter accepts the tag.
    private inline fun logMissing(message: () -> String) {
        val logger: Logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            // Each adapter's filter is checked again so only adapters that accept the tag receive
            // the warning.
            for (adapter: LogAdapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
