/*
 * Resolves an insights key pair against a module map in two levels, first by instance key and then
 * by data key, and returns null with a warning when either level has no entry.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlin.Pair

/**
 * A null insight returns null without logging.
 */
fun lookupInsightsViewData(
    provider: ViewDataProvider,
    moduleMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    insight: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
): InsightsViewData? =
    insight
        ?.let { (insightKey, dataKey) ->
            val map = moduleMap[insightKey]
            if (map == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData for type=$insightKey"
                }
                null
            } else {
                // A value that exists but is not an InsightsViewData becomes null through as? with
                // no warning.
                map[dataKey]
                    .also { data ->
                        if (data == null) {
                            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                                "no ViewData instance of type=$insightKey for key=$dataKey "
                            }
                        }
                    } as? InsightsViewData
            }
        }
