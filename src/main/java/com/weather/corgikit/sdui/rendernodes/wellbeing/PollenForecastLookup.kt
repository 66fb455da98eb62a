/*
 * Resolves a key from PollenForecastKeyFlow to the pollen forecast daily view data in a module key
 * map. It returns null when the key is null, when either map level has no entry, or when the value
 * has another type. A miss at either map level logs a warning through the provider's logger
 * adapters, while a null key or a type mismatch stays silent.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.PollenForecastDailyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class PollenForecastLookup(private val provider: ViewDataProvider) :
    suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> PollenForecastDailyViewData? {
    override suspend fun invoke(
        moduleKeys: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): PollenForecastDailyViewData? {
        // A null key means upstream found no match, so this returns null without logging.
        val (instanceKey, viewDataKey) = key ?: return null

        val map = moduleKeys[instanceKey] ?: run {
            val logger = provider.logger
            val metaTags = LoggingMetaTags.viewData
            // Adapters are checked once before the loop, so the message string is only built when
            // at least one adapter accepts a warning with these tags.
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData for type=$instanceKey"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
            return null
        }

        // Because the inner map allows null values, an entry stored as null is logged and handled
        // like a missing entry.
        val value = map[viewDataKey] ?: run {
            val logger = provider.logger
            val metaTags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
            null
        }

        // A value of another ViewData subtype becomes null here, with no warning.
        return value as? PollenForecastDailyViewData
    }
}
