/*
 * Resolves a key pair against a nested view data map and returns fifteen-minute forecast view
 * data, or null for a null key, a missing entry or another type.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class FifteenMinuteForecastLookup(private val viewDataProvider: ViewDataProvider) :
    suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> FifteenMinuteForecastViewData?
    by ({ viewDataMap, key ->
        key?.let {
            // A null key skips this block, so the result is null with no warning.
            val (instanceKey, viewDataKey) = key
            val viewDataSubMap = viewDataMap[instanceKey]
            if (viewDataSubMap != null) {
                val viewData = viewDataSubMap[viewDataKey]
                // This branch only logs; control then falls through to the cast below.
                if (viewData == null) {
                    viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                    }
                }
                // A missing entry and an entry of another type both end as null here.
                viewData as? FifteenMinuteForecastViewData
            } else {
                // No map exists for this instance key, so there is nothing to search.
                viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData for type=$instanceKey"
                }
                null
            }
        }
    })
