/*
 * Resolves the upcoming-tides forecast entry for a key pair from a two-level view data map. The
 * pair's first element picks the inner map and its second picks the entry; a null pair returns
 * null at once, without logging.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class TidesDataLookup(
    private val provider: ViewDataProvider
) {

    suspend operator fun invoke(
        viewData: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): TidesUpcomingForecastViewData? {

        if (key == null) {
            return null
        }

        val (type, instanceKey) = key
        val viewDataTypeList: Map<ViewDataProvider.ViewDataKey, ViewData?>? = viewData[type]
        if (viewDataTypeList == null) {
            // no view data for type
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$type"
            }

            return null
        }

        val viewDataTypeInstance: ViewData? = viewDataTypeList[instanceKey]

        // A missing entry is only logged, not returned early, because the safe cast below turns
        // null into null anyway.
        if (viewDataTypeInstance == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$type for key=$instanceKey "
            }
        }

        // The safe cast also returns null, with no warning, when an entry exists but is a
        // different ViewData type.
        return viewDataTypeInstance as? TidesUpcomingForecastViewData
    }

}
