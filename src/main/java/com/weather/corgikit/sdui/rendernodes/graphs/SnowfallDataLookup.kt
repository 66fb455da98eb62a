/*
 * Resolves an optional pair of keys against a two-level map into snowfall forecast view data,
 * returning null and logging a warning when either level has no entry.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class SnowfallDataLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(moduleKeyMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
                                key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) : ProbabilisticSnowfallForecastViewData? {

        // A null key yields null without logging; the pair splits into the outer-map key and the
        // inner-map key.
        return key?.let { (dataTypeKey, viewDataKey) ->
            val viewDataTypeMap = moduleKeyMap[dataTypeKey]
            if (viewDataTypeMap == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$dataTypeKey" }
                null
            } else {
                val viewData = viewDataTypeMap[viewDataKey]
                if (viewData == null) {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$dataTypeKey for key=$viewDataKey "
                    }
                }
                // A value of another ViewData type also yields null through the safe cast, but
                // with no warning.
                viewData as? ProbabilisticSnowfallForecastViewData
            }
        }
    }
}
