/*
 * Looks up the CurrentObservationsViewData addressed by a key pair from CurrentObservationsFlow in
 * a two-level view-data map. The first element of the pair selects the inner map and the second
 * selects the entry. Absent levels are warned about through the provider's logger adapters before
 * null is returned.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class CurrentObservationsViewDataFinder(
    val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>,
        k: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): CurrentObservationsViewData? {
        // A null pair comes from a failed upstream key lookup and is returned as null without
        // logging.
        if (k == null) return null
        val viewDataInstance = map.get(k.first)

        if (viewDataInstance == null) {
            warn("no ViewData for type=${k.first}")
            return null
        }
        val currentObservationsViewData =  viewDataInstance.get(k.second)
        // Logging here does not stop the method, since the safe cast below turns the missing entry
        // into null.
        if (currentObservationsViewData == null) {
            warn("no ViewData instance of type=${k.first} for key=${k.second} ")
        }
        // An entry of a different ViewData type also becomes null here, with no warning.
        return currentObservationsViewData as? CurrentObservationsViewData
    }

    // The message is only built when at least one adapter accepts the warning.
    private fun warn(message: String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        // Adapters whose filter rejects the warning are skipped. Accepting adapters get the
        // de-duplicated tags.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    adapter.w("ViewDataProvider", tags.distinct(), message)
                }
            }
        }
    }

}
