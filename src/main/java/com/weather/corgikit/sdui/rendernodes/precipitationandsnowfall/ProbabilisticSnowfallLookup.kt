/*
 * Looks up one view-data entry in a two-level snapshot, keyed first by instance key and then by
 * view-data key, and returns it only if it is a probabilistic snowfall forecast. A missing
 * instance map or a missing entry is logged as a warning through the provider's logger and yields
 * null. An entry of any other type yields null without a warning.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class ProbabilisticSnowfallLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        dataSnapshot: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        labeledKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): ProbabilisticSnowfallForecastViewData? {
        // A null key means there is nothing to look up, so no warning is logged.
        if (labeledKey == null) { return null }
        val viewDataInstanceKey = labeledKey.first
        val viewDataKey = labeledKey.second
        val instanceViewData = dataSnapshot[viewDataInstanceKey] ?: run {
            warn { "no ViewData for type=$viewDataInstanceKey" }
            return null
        }
        val viewData = instanceViewData[viewDataKey]
        // Unlike the missing-map case, this does not return early; the null falls through to the
        // cast below.
        if (viewData == null) {
            warn { "no ViewData instance of type=$viewDataInstanceKey for key=$viewDataKey " }
        }
        return viewData as? ProbabilisticSnowfallForecastViewData
    }

    // Builds the message only when at least one adapter accepts a warning for these tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w(TAG, tags) }) {
            val msg = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w(TAG, tags)) {
                    adapter.w(TAG, tags.distinct(), msg)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ViewDataProvider"
    }
}
