/*
 * Resolves a lookup pair against a two-level UI model map, first by instance key and then by
 * view-data key, and returns the stargazing hourly forecast view data or null. A miss at either
 * level is logged as a warning through the provider's logger before null is returned.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.StargazingHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class HourlyForecastLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        uiModels: Map<ViewDataInstanceKey?, Map<ViewDataProvider.ViewDataKey?, ViewData?>?>,
        lookupPair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): StargazingHourlyForecastViewData? {
        // A null pair returns null with no warning.
        if (lookupPair == null) return null

        val (instance, key) = lookupPair
        val vds = uiModels[instance] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$instance"
            }
            return null
        }
        val vd = vds[key] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$instance for key=$key "
            }
            return null
        }
        // An entry that is present but of another type also yields null, with no warning.
        return vd as? StargazingHourlyForecastViewData
    }
}
