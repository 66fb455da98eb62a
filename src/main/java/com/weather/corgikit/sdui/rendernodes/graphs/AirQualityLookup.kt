/*
 * Resolves a key pair against a view-data map in two steps, first by instance key and then by
 * view-data key. It returns the entry only if it is air quality hourly forecast data.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class AirQualityLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): AirQualityHourlyForecastViewData? {
        // A null key gives null without logging.
        return key?.let { (type, dataKey) ->
            val instances = map[type] ?: run {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
                // This return exits invoke itself, not only the run block, so the cast below is
                // skipped.
                return null
            }
            // A missing inner entry logs and gives null. An entry of another ViewData type passes
            // this step and becomes null at the cast with no warning.
            instances[dataKey] ?: run {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$type for key=$dataKey " }
                null
            }
        } as? AirQualityHourlyForecastViewData
    }
}
