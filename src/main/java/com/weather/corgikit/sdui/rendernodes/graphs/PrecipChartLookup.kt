/*
 * Resolves an instance/key pair from the key flows into precipitation chart view data held in a
 * view data map. A warning is logged through the provider's logger when the instance is missing.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.PrecipChartViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal suspend fun ViewDataProvider.precipChartLookup(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
): PrecipChartViewData? {
    if (pair == null) return null
    val (instanceKey, viewDataKey) = pair
    val instance = map[instanceKey]
    if (instance == null) {
        logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
        return null
    }
    val viewData = instance[viewDataKey]
    // There is no early return here, so a missing entry is logged and then falls through to the
    // cast below, which turns null into null.
    if (viewData == null) {
        logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
            "no ViewData instance of type=$instanceKey for key=$viewDataKey "
        }
    }
    // An entry of another ViewData type also ends in null, but without any log.
    val precipChartData: PrecipChartViewData = viewData as? PrecipChartViewData ?: return null
    return precipChartData
}
