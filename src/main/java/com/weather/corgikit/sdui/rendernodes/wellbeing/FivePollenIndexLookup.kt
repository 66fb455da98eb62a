/*
 * Looks up a (type, key) pair in a two-level view-data map and returns the entry as
 * FiveDayPollenIndexViewData, or null. The pair's ViewDataInstanceKey picks the inner map and its
 * ViewDataKey picks the entry. A missing level is reported as a warning to the provider's logger
 * adapters under the viewData tags.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class FivePollenIndexLookup(
    private val provider: ViewDataProvider
)   {
    operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): FiveDayPollenIndexViewData? {
        // A null pair means no key was found upstream, so the lookup returns null without logging
        // anything.
        if (pair == null) {
            return null
        }

        val (viewDataType, key) = pair

        val instanceMap = map[viewDataType]
        if (instanceMap == null) {
            val logger = provider.logger
            val tags = LoggingMetaTags.viewData
            // the message is only built when some adapter accepts a warning for these tags
            if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                val message = "no ViewData for type=$viewDataType"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", tags)) {
                        // Only adapters whose filter accepts the warning receive it, and each gets
                        // the tags with duplicates removed.
                        adapter.w("ViewDataProvider", tags.distinct(), message)
                    }
                }
            }
            return null
        }

        val viewData: ViewData? = instanceMap[key]
        // This branch logs but does not return early. It falls through, and the cast below turns
        // the null into a null result.
        if (viewData == null) {
            val logger = provider.logger
            val tags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                val message = "no ViewData instance of type=$viewDataType for key=$key "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", tags)) {
                        adapter.w("ViewDataProvider", tags.distinct(), message)
                    }
                }
            }
        }
        // The safe cast also returns null, without logging, when the entry under the key is a
        // different ViewData type.
        return viewData as? FiveDayPollenIndexViewData
    }
}
