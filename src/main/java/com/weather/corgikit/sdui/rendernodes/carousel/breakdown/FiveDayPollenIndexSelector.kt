/*
 * Looks up five-day pollen index view data for a key pair in a map grouped by instance key, and
 * returns it only when the stored value has that type. The pair's first part selects the inner map
 * and its second part selects the entry. A miss at either level logs a warning through the
 * provider's logger and yields null.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class FiveDayPollenIndexSelector(
    private val provider: ViewDataProvider
) {
    /**
     * A null key returns null at once, with no map lookup and no warning.
     */
    suspend operator fun invoke(
        viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): FiveDayPollenIndexViewData? {
        return if (key == null) {
            null
        } else {
            val (instanceKey, viewDataKey) = key
            val instanceMap = viewDataMap[instanceKey]
            if (instanceMap == null) {
                provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                    "no ViewData for type=$instanceKey"
                }
                null
            } else {
                val viewData = instanceMap[viewDataKey]
                if (viewData == null) {
                    provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                        "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                    }
                }
                // A value that is present but of another ViewData type also yields null, and
                // unlike a missing entry it logs nothing.
                return viewData as? FiveDayPollenIndexViewData
            }
        }
    }
}
