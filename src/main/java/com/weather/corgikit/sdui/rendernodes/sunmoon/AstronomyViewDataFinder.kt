/*
 * Resolves a key pair from AstronomyFlow against a view-data map to return the matching
 * AstronomyViewData. The instance key picks an inner map and the view-data key picks the entry.
 * Each miss is reported as a warning through the provider's logger adapters.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class AstronomyViewDataFinder(
    val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>,
        k: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): AstronomyViewData? {
        // A null pair means no key was found upstream, so this returns quietly without a warning.
        if (k == null) return null
        val viewDataInstance = map[k.first]
        if (viewDataInstance == null) {
            warn("no ViewData for type=${k.first}")
            return null
        }
        val astronomyViewData = viewDataInstance[k.second]
        // A missing entry is warned about but not returned early, because the cast below already
        // yields null for it.
        if (astronomyViewData == null) {
            warn("no ViewData instance of type=${k.first} for key=${k.second} ")
        }
        // An entry of some other ViewData type also yields null, and no warning is logged for that
        // case.
        return astronomyViewData as? AstronomyViewData
    }

    // The message is only built when at least one adapter accepts the warning.
    private fun warn(message: String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // Filters are checked with the raw tags, but adapters receive the tags with duplicates
        // removed.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), message)
                }
            }
        }
    }

}
