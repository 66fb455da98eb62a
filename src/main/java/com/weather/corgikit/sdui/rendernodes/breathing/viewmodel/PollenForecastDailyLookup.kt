/*
 * Resolves a key pair into a daily pollen forecast view data item by looking up the instance key
 * in the outer map and the data key in the inner one. It returns null for a null key, for either
 * missing entry, or for an entry of another type. Only the missing entries log warnings via the
 * provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class PollenForecastDailyLookup(
    private val provider: ViewDataProvider,
) {
    suspend operator fun invoke(
        entries: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): PollenForecastDailyViewData? {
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
        // There is no early return here: a missing data key is logged, and the safe cast below
        // then gives null.
        if (viewData == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$instanceKey for key=$dataKey "
            }
        }
        return viewData as? PollenForecastDailyViewData
    }
}
