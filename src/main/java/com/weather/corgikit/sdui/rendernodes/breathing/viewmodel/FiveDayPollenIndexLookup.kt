/*
 * Resolves a key pair into a five-day pollen index view data item from a map keyed first by
 * instance key and then by data key. A null key, a missing entry at either level, or an entry of
 * another type all give null. Only the two missing-entry cases log a warning through the
 * provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class FiveDayPollenIndexLookup(
    private val provider: ViewDataProvider,
) {
    suspend operator fun invoke(
        entries: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): FiveDayPollenIndexViewData? {
        if (key == null) {
            return null
        }
        val (instanceKey, dataKey) = key
        val viewDataInstances = entries[instanceKey]
        if (viewDataInstances == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$instanceKey"
            }
            return null
        }
        val viewData = viewDataInstances[dataKey]
        if (viewData == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$instanceKey for key=$dataKey "
            }
        }
        // The safe cast turns a null lookup, or a ViewData of another type, into null without
        // logging.
        return viewData as? FiveDayPollenIndexViewData
    }
}
