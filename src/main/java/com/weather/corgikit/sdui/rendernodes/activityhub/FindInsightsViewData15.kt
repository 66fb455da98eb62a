/*
 * Resolves an optional pair of instance key and view-data key against a two-level map of ViewData,
 * and returns the entry only when it is InsightsViewData. A null pair returns null with nothing
 * logged. A missing instance map or a missing entry logs a warning under the view-data meta tag,
 * and the result is then null.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

class FindInsightsViewData15(val viewDataProvider: ViewDataProvider) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): InsightsViewData? =
        key?.let { (instanceKey, viewDataKey) ->
            val instanceMap = map[instanceKey]
            if (instanceMap == null) {
                viewDataProvider.logger.w<ViewDataProvider>(meta = LoggingMetaTags.viewData) {
                    "no ViewData for type=$instanceKey"
                }
                // Leaves the let block early, so the inner lookup and its warning are skipped.
                return@let null
            }
            val data = instanceMap[viewDataKey]
            if (data == null) {
                viewDataProvider.logger.w<ViewDataProvider>(meta = LoggingMetaTags.viewData) {
                    "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                }
            }
            // An entry that exists but is some other ViewData type also turns into null here, and
            // no warning is logged for it.
            data as? InsightsViewData
        }
}
