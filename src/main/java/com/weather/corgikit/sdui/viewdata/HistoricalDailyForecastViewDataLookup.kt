/*
 * Looks up the daily forecast view data for an optional type and key pair in a two-level map, and
 * logs a warning when either level is missing.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class HistoricalDailyForecastViewDataLookup(private val provider: ViewDataProvider) {
    /**
     * A null pair returns null without logging.
     */
    suspend operator fun invoke(
        mapsMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        keysForType: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): HistoricalDailyForecastViewData? =
        keysForType?.let { (type, key) ->
            val mapsForType = mapsMap[type]
            // If the type is missing, the result is null after one warning, and the key lookup is
            // skipped.
            if (mapsForType == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
                null
            } else {
                val data = mapsForType[key]
                if (data == null) {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$type for key=$key " }
                }
                // Data of any other ViewData subtype gets here but becomes null through the final
                // as? cast, with no warning.
                data
            }
        } as? HistoricalDailyForecastViewData
}
