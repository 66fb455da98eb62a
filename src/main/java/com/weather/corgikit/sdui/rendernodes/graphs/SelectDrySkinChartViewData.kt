/*
 * Looks up a DrySkinChartViewData in a two-level map, where the outer map is indexed by the pair's
 * first element and the inner map by its second. A null pair returns null without logging. A
 * missing outer or inner entry logs a warning through the provider's logger adapters and returns
 * null. An entry of some other ViewData subtype also returns null, because the final cast is a
 * safe cast.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal suspend fun selectDrySkinChartViewData(
    vdp: ViewDataProvider,
    vd: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataKey>?,
): DrySkinChartViewData? {
    val typeKey = key ?: return null

    val first = typeKey.first
    val second = typeKey.second
    // The early return in this run block exits the whole function, so the inner lookup below only
    // runs when the outer map has an entry for first.
    val map = vd[first] ?: run {
        val logger = vdp.logger
        val metaTags = LoggingMetaTags.viewData
        // The message is built only when at least one adapter's filter passes, so no string work
        // is done when logging is filtered out.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
            val message = "no ViewData for type=$first"
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", metaTags)) {
                    adapter.w("ViewDataProvider", metaTags.distinct(), message)
                }
            }
        }
        return null
    }

    // Because of the trailing as?, an entry of the wrong type returns null without logging, unlike
    // the two missing-entry cases.
    return (map[second] ?: run {
        val logger = vdp.logger
        val metaTags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
            val message = "no ViewData instance of type=$first for key=$second "
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", metaTags)) {
                    adapter.w("ViewDataProvider", metaTags.distinct(), message)
                }
            }
        }
        return null
    }) as? DrySkinChartViewData
}
