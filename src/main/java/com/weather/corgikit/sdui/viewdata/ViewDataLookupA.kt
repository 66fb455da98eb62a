package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class ViewDataLookupA(private val provider: ViewDataProvider) {
    /**
     * Looks up the ViewData for the emitted instance key and ViewDataKey.
     * @param emission a pair of the ViewDataInstanceKey and the ViewDataKey to look up
     * @return the matching ViewData, or null (with a warning logged) when no instance map or no ViewData is found
     */
    suspend operator fun invoke(
        viewDataKeyMap: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        emission: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData? = emission?.let {
        // A null emission skips this block, so the result is null and nothing is logged.
        val entityId = emission.first
        val viewDataKey = emission.second
        val instanceMapByKey = viewDataKeyMap[entityId]

        // An unknown instance key logs once and returns early, so the inner lookup never runs.
        if (instanceMapByKey == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$entityId" }
            return@let null
        }

        val viewData = instanceMapByKey[viewDataKey]

        // Only logs here; viewData, null in this case, is still returned below.
        if (viewData == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=${entityId} for key=${viewDataKey} " }
        }

        viewData
    }
}
