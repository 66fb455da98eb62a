/*
 * Looks up a daily forecast entry in a two-level view data map, keyed by a pair of keys. A null
 * pair, a missing outer entry, a missing inner entry or a value of another type each give null.
 * The two missing cases are also logged as warnings through the provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class DailyForecastLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): DailyForecastViewData? {
        if (pair == null) {
            return null
        }
        val key = pair.first
        val subKey = pair.second
        val instances = viewDataMap[key]
        if (instances == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$key" }
            return null
        }
        val value = instances[subKey]
        // A missing inner entry is logged but not returned early; the as? cast below turns it into
        // null.
        if (value == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$key for key=$subKey "
            }
        }
        return value as? DailyForecastViewData
    }
}
