/*
 * Resolves a key pair from the key flows into the matching HourlyForecastViewData. It looks in a
 * two-level map, first by instance key and then by view data key, and logs a warning at whichever
 * level misses.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class HourlyForecast360Lookup(
    private val viewDataProvider: ViewDataProvider
) {
    /**
     * A null key pair returns null at once and logs nothing.
     */
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        viewDataKey: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): HourlyForecastViewData? = viewDataKey?.let { (instanceKey, viewDataKey) ->
        viewDataMap[instanceKey].let { viewDataList ->
            if (viewDataList == null) {
                with(viewDataProvider.logger) {
                    w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
                }
                null
            } else {
                viewDataList[viewDataKey].let { inputSpecificViewData ->
                    if (inputSpecificViewData == null) {
                        with(viewDataProvider.logger) {
                            w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                        }
                        null
                    } else {
                        // An entry that exists but is some other ViewData type also gives null,
                        // with no warning.
                        inputSpecificViewData as? HourlyForecastViewData
                    }
                }
            }
        }
    }
}
