/*
 * Resolves a key pair from the key flows into InsightsViewData by looking up the instance key and
 * then the view data key in a nested map. A null key gives null without logging. A missing inner
 * map or a missing entry gives null after a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class InsightsLookupFunction(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        data: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): InsightsViewData? {
        return if (key != null) {
            val viewDataMap = data[key.first]
            if (viewDataMap != null) {
                val viewData = viewDataMap[key.second]
                if (viewData != null) {
                    // Data of another type is dropped without logging, so a key that maps to the
                    // wrong type looks the same to callers as missing data.
                    if (viewData is InsightsViewData) {
                        viewData
                    } else {
                        null
                    }
                } else {
                    provider.logger.apply {
                        w("ViewDataProvider", LoggingMetaTags.viewData) {
                            "no ViewData instance of type=${key.first} for key=${key.second} "
                        }
                    }
                    null
                }
            } else {
                provider.logger.apply {
                    w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData for type=${key.first}"
                    }
                }
                null
            }
        } else {
            null
        }
    }
}
