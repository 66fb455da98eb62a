/*
 * Resolves a key pair from the key flows into HeadlineAlertsViewData by indexing the nested view
 * data map with the pair's first, then second, element, returning null and logging a warning when
 * either level is missing.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlin.Pair

class HeadlineAlertsLookup(private val provider: ViewDataProvider) {

    operator fun invoke(data: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>, key: Pair<ViewDataInstanceKey, ViewDataKey>?): HeadlineAlertsViewData? {
        // A null pair means no key was found, so null is returned without any warning.
        if (key == null) return null

        val typeKey = key.first
        val instanceKey = key.second
        val typeMap = data[typeKey]
        if (typeMap == null) {
            warn { "no ViewData for type=$typeKey" }
            return null
        }
        val instanceViewData = typeMap[instanceKey]
        if (instanceViewData == null) {
            warn { "no ViewData instance of type=$typeKey for key=$instanceKey " }
            return null
        }
        // An entry of another ViewData type also yields null, but silently.
        return instanceViewData as? HeadlineAlertsViewData
    }

    // Builds the message only when at least one adapter accepts warnings for the view data tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val metaTags: Iterable<String> = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", metaTags)) {
                    // Tags are passed deduplicated here, while the filter checks see them as
                    // given.
                    adapter.w("ViewDataProvider", metaTags.distinct(), text)
                }
            }
        }
    }
}
