/*
 * Resolves a matched key pair to an InsightsViewData through two map lookups, first by instance
 * key and then by view data key, and returns null at any failed step.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

suspend fun ViewDataProvider.findInsightsViewDataA(
    viewDataInstances: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    matchedPair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
): InsightsViewData? {
    // A null pair means no key was matched, so this returns null without logging.
    if (matchedPair == null) return null

    val instanceKey = matchedPair.first
    val viewDataKey = matchedPair.second

    val viewDataMap = viewDataInstances[instanceKey]
    if (viewDataMap == null) {
        logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
        return null
    }

    val viewData = viewDataMap[viewDataKey]
    // A missing entry is logged, but there is no early return; the cast below then yields null.
    if (viewData == null) {
        logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
    }

    // An entry of a different ViewData type also yields null, and no warning is logged.
    return viewData as? InsightsViewData
}
