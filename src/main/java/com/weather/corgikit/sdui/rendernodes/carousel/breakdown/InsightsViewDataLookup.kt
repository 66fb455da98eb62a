/*
 * Looks up an insights view data entry in a two-level map, first by instance key and then by data
 * key. It logs a warning through the provider's logger adapters when either level is missing. A
 * null key pair returns null without logging.
 */
package com.weather.corgikit.sdui.rendernodes.carousel.breakdown

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal suspend fun lookupInsightsViewData(
    viewDataProvider: ViewDataProvider,
    viewDataMap: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    instanceAndDataKey: Pair<ViewDataInstanceKey, ViewDataKey>?
): InsightsViewData? {
    return if (instanceAndDataKey == null) {
        null
    } else {
        val (viewDataInstanceKey, viewDataKey) = instanceAndDataKey
        val viewData = viewDataMap[viewDataInstanceKey]

        if (viewData == null) {
            viewDataProvider.logProviderWarning {
                "no ViewData for type=$viewDataInstanceKey"
            }
            null
        } else {
            val viewDataData = viewData[viewDataKey]
            if (viewDataData == null) {
                viewDataProvider.logProviderWarning {
                    "no ViewData instance of type=$viewDataInstanceKey for key=$viewDataKey "
                }
            }

            // A missing entry is logged above but still reaches this cast, which gives null for
            // it, just as it does silently for an entry of another type.
            viewDataData as? InsightsViewData
        }
    }
}

// Builds the message only when at least one adapter accepts warnings for these tags.
private fun ViewDataProvider.logProviderWarning(
    message: () -> String
) {
    val tags = LoggingMetaTags.viewData
    if (logger.adapters.none { it.filter.w(LOG_TAG, tags) }) return
    val logMessage = message()
    for (adapter in logger.adapters) {
        if (adapter.filter.w(LOG_TAG, tags)) {
            // Each adapter that accepts warnings gets the same message, with duplicate tags
            // removed.
            adapter.w(
                LOG_TAG,
                tags.distinct(),
                logMessage,
            )
        }
    }
}

private const val LOG_TAG = "ViewDataProvider"
