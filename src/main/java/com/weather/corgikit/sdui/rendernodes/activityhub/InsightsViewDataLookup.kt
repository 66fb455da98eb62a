/*
 * Resolves insights view data from a two-level map, where the outer key selects a type's instances
 * and the inner key picks one entry. A null key pair, a missing type or a missing instance all
 * give null, and the last two also log a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

suspend fun lookupInsightsViewData(
    viewDataProvider: ViewDataProvider,
    viewList: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    viewDataKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
): InsightsViewData? =
    if (viewDataKey == null) {
        null
    } else {
        // The first element indexes the outer map and the second indexes the instance map within
        // it.
        val (viewDataForType, key) = viewDataKey
        val instances = viewList[viewDataForType]
        if (instances == null) {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$viewDataForType"
            }
            null
        } else {
            // A missing instance is logged; an instance of another type yields null silently
            instances[key]
                .also { viewData ->
                    if (viewData == null) {
                        // The trailing space in this message is kept as written.
                        viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                            "no ViewData instance of type=$viewDataForType for key=$key "
                        }
                    }
                } as? InsightsViewData
        }
    }
