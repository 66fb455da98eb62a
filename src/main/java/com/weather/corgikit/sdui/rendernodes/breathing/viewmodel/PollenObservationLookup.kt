/*
 * Fetches pollen observations view data from a nested snapshot map: the first half of the key
 * selects the inner map, and the second half selects the entry. A null key returns null without
 * logging. A missing inner map or entry logs a warning through the provider's logger and returns
 * null.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.PollenObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class PollenObservationLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        viewData: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): PollenObservationsViewData? {
        if (key == null) return null
        val (instKey, dataKey) = key
        // For example, if there is no inner map for instKey, the warning names instKey and the
        // call returns null before dataKey is looked at.
        val viewDataMap = viewData[instKey] ?: run {
            warn { "no ViewData for type=$instKey" }
            return null
        }
        val vd = viewDataMap[dataKey] ?: run {
            warn { "no ViewData instance of type=$instKey for key=$dataKey " }
            return null
        }
        // An entry of any other ViewData type also yields null, but without a warning.
        return vd as? PollenObservationsViewData
    }

    // Builds the message only if some adapter accepts the warning, then hands it to the adapters whose filter passes.
    private inline fun warn(message: () -> String) {
        val tags = LoggingMetaTags.viewData
        if (provider.logger.adapters.none { it.filter.w(TAG, tags) }) return
        val text = message()
        for (adapter in provider.logger.adapters) {
            if (adapter.filter.w(TAG, tags)) {
                adapter.w(TAG, tags.distinct(), text)
            }
        }
    }

    private companion object {
        const val TAG = "ViewDataProvider"
    }
}
