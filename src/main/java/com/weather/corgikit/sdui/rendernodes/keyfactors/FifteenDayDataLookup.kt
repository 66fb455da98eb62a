/*
 * Resolves a key pair against a view-data map and returns the matching fifteen-day airport hourly
 * forecast, or null. The first element of the pair picks the inner map and the second picks the
 * instance. A miss at either level is logged as a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

// uses those keys to grab the 15day data
internal class FifteenDayDataLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        keyMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        keys: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): FifteenDayAirportWeatherHourlyForecastViewData? {
        // A null pair returns null at once, without logging.
        if (keys != null) {
            val (type, key) = keys
            val instances = keyMap[type]
            if (instances == null) {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                // The message string is built only when at least one adapter's filter accepts a
                // warning for this tag. Each adapter is then checked again, so only accepting
                // adapters receive it.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$type"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                return null
            }
            val data = instances[key]
            // Unlike a missing type, a missing instance logs but does not return early. The null
            // then falls through to the safe cast below.
            if (data == null) {
                val logger = provider.logger
                val tags = LoggingMetaTags.viewData
                if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData instance of type=$type for key=$key "
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
            }
            // The safe cast also yields null, with no log, when the stored instance is a different
            // ViewData subtype.
            return data as? FifteenDayAirportWeatherHourlyForecastViewData
        }
        return null
    }
}
