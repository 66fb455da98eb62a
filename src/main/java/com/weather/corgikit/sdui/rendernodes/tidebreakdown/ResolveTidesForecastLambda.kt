/*
 * Looks up the upcoming tides forecast in a two-level view data cache, first by instance key and
 * then by data key. It returns null when the key is absent, when either level misses, or when the
 * stored value has another type. Each miss is reported as a warning through every logger adapter
 * whose filter accepts the ViewDataProvider tag.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class ResolveTidesForecastLambda(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        cache: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): TidesUpcomingForecastViewData? {
        // A null key means no matching module was found, so control falls through to the final
        // null.
        key?.let { (instanceKey, dataKey) ->
            val tmp = cache[instanceKey]
            if (tmp == null) {
                val logger = provider.logger
                val viewData = LoggingMetaTags.viewData
                // The any check keeps the message from being built when no adapter would log it.
                if (logger.adapters.any { it.filter.w("ViewDataProvider", viewData) }) {
                    val message = "no ViewData for type=$instanceKey"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", viewData)) {
                            adapter.w("ViewDataProvider", viewData.distinct(), message)
                        }
                    }
                }
                return null
            } else {
                val lastValue = tmp[dataKey]

                // Unlike the instance miss, this branch does not return; the type check below
                // turns the null into a null result.
                if (lastValue == null) {
                    val logger = provider.logger
                    val viewData = LoggingMetaTags.viewData
                    if (logger.adapters.any { it.filter.w("ViewDataProvider", viewData) }) {
                        val message = "no ViewData instance of type=$instanceKey for key=$dataKey "
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("ViewDataProvider", viewData)) {
                                adapter.w("ViewDataProvider", viewData.distinct(), message)
                            }
                        }
                    }
                }

                if (lastValue !is TidesUpcomingForecastViewData) {
                    return null
                }

                return lastValue
            }
        }
        return null
    }
}
