/*
 * Resolves an optional (instance key, view-data key) pair against a two-level map of ViewData. It
 * returns the entry only when it is InsightsViewData, and logs a warning when either map level has
 * no entry.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class InsightsLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): InsightsViewData? {
        val result: ViewData? =
            if (key == null) {
                null
            } else {
                // Example: if key.first is absent from value, this logs "no ViewData for type=..."
                // and returns null at once; a null key returns null without any warning.
                val map = value[key.first]
                if (map == null) {
                    warn { "no ViewData for type=${key.first}" }
                    return null
                } else {
                    val result: ViewData? = map[key.second]
                    if (result == null) {
                        warn { "no ViewData instance of type=${key.first} for key=${key.second} " }
                    }
                    // An entry of some other ViewData subtype gives null here, with no warning
                    // logged.
                    result as? InsightsViewData
                }
            }
        return result as? InsightsViewData
    }

    // The message is only built when at least one adapter's filter accepts a warning.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    // Each filter is checked against the raw tags, but the adapter receives the
                    // tags with duplicates removed.
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
