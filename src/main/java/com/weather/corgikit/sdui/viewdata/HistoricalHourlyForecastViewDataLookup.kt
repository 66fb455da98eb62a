/*
 * Fetches the hourly forecast view data for an optional type and key pair from a map of per-type
 * maps, and logs which level is missing when the lookup fails.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class HistoricalHourlyForecastViewDataLookup(private val provider: ViewDataProvider) {
    /**
     * A null pair gives null at once, without a log entry.
     */
    suspend operator fun invoke(
        mapsMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): HistoricalHourlyForecastViewData? =
        pair?.let { (type, key) ->
            val mapsForType = mapsMap[type]
            // An unknown type logs once and returns null before any key lookup.
            if (mapsForType == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
                null
            } else {
                val data = mapsForType[key]
                // A missing key is logged, and null still falls through to the result.
                if (data == null) {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$type for key=$key " }
                }
                // Found data of another ViewData subtype turns into null through the trailing as?
                // cast, with no warning.
                data
            }
        } as? HistoricalHourlyForecastViewData
}
