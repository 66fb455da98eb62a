/*
 * Finds DynamicSubtabsViewData in a map keyed first by view-data instance key and then by
 * view-data key, using the nullable pair it is given. Each missing level writes a warning to the
 * provider's logger and returns null, and an entry of another type also comes back as null through
 * the safe cast.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class DynamicSubtabsLookup(private val provider: ViewDataProvider) : suspend (
    Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
) -> DynamicSubtabsViewData? {
    override suspend fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): DynamicSubtabsViewData? {
        // Without a pair there is nothing to look up, so null is returned and nothing is logged.
        val key = pair ?: return null
        val type = key.first
        val resultSet = key.second
        val instances = map[type] ?: run {
            warn { "no ViewData for type=$type" }
            return null
        }
        val data = instances[resultSet] ?: run {
            warn { "no ViewData instance of type=$type for key=$resultSet " }
            return null
        }
        return data as? DynamicSubtabsViewData
    }

    // The message is only built when at least one adapter accepts warnings for these tags.
    private fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // Every adapter whose filter accepts a "ViewDataProvider" warning with these tags receives
        // the same text, built at most once per call.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
