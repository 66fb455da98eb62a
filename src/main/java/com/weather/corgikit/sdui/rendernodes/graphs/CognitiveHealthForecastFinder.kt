package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.CognitiveHealthForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Looks up the [CognitiveHealthForecastViewData] stored under the given key pair.
 * A missing module map or a missing instance is logged as a warning and yields null.
 */
internal class CognitiveHealthForecastFinderImpl(
    val provider: ViewDataProvider,
) {
    /**
     * A null key returns null at once and logs nothing.
     */
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): CognitiveHealthForecastViewData? = key?.let { (viewDataTypeKey, viewDataKey) ->

        when (val viewDataMap = map[viewDataTypeKey]) {
            null -> {
                logMissingViewData(provider.logger) { "no ViewData for type=$viewDataTypeKey" }
                null
            }
            else -> {
                val viewData = viewDataMap[viewDataKey]
                if (viewData == null) {
                    logMissingViewData(provider.logger) { "no ViewData instance of type=$viewDataTypeKey for key=$viewDataKey " }
                }
                // A found entry of another ViewData subtype becomes null here, and unlike an
                // absent entry it writes no warning.
                viewData as? CognitiveHealthForecastViewData
            }
        }
    }
}
