/*
 * Resolves hourly forecast view data from a snapshot using a key pair like those
 * HourlyForecastKeyFlow emits. The instance key picks the inner map, and the ref key picks the
 * entry inside it.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

class HourlyForecastResolver(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        snapshot: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): FifteenDayAirportWeatherHourlyForecastViewData? {
        // A null key returns null at once, with no lookup and no warning.
        if (key == null) return null
        val (instanceKey, refKey) = key
        // A missing inner map logs a warning and ends the lookup with null.
        val byKey = snapshot[instanceKey] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
            return null
        }
        // Only a missing entry is logged. An entry of another ViewData type also yields null, but
        // without a warning.
        return when (val vd = byKey[refKey]) {
            is FifteenDayAirportWeatherHourlyForecastViewData -> vd
            null -> {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData instance of type=$instanceKey for key=$refKey "
                }
                null
            }
            else -> null
        }
    }
}
