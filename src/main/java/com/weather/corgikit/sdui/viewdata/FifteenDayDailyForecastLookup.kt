/*
 * Looks up daily forecast view data in a two-level map, first by instance key and then by view
 * data key, and returns null when the key is null, when either level is missing, or when the entry
 * is another ViewData type.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class FifteenDayDailyForecastLookup(private val viewDataProvider: ViewDataProvider) :
    suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> DailyForecastViewData? by ({ viewDataMap, key ->
        key?.let {
            // Runs only for a non-null key, so a null key returns null without any log.
            val (instanceKey, viewDataKey) = key
            val viewDataSubMap = viewDataMap[instanceKey]
            if (viewDataSubMap != null) {
                val viewData = viewDataSubMap[viewDataKey]
                if (viewData != null) {
                    // A found entry of another type becomes null here without a warning.
                    viewData as? DailyForecastViewData
                } else {
                    // The instance map exists but holds nothing for this view data key.
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                    }
                    null
                }
            } else {
                // No map exists for this instance key at all.
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData for type=$instanceKey"
                }
                null
            }
        }
    })
