/*
 * Resolves a sunburn chart key pair against view data grouped by instance key, returning the chart
 * or null.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.SunburnChartViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlin.Pair

class SunburnChartSelector(
    private val provider: ViewDataProvider,
) {
    suspend operator fun invoke(
        sourceData: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        viewDataKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): SunburnChartViewData? {
        // A null key returns null without logging, unlike the two lookup misses below.
        if (viewDataKey == null) {
            return null
        }

        val (instanceKey, viewDataBaseKey) = viewDataKey

        // The lookup has two steps: the instance key selects the inner map, then the base key
        // selects the view data. A miss at either step logs a warning and returns null.
        val viewDataForKey = sourceData[instanceKey]

        if (viewDataForKey == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
            return null
        }

        val viewData = viewDataForKey[viewDataBaseKey]

        if (viewData == null) {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$instanceKey for key=$viewDataBaseKey " }
            return null
        }

        // A value that is found but has another type also returns null, with no warning.
        return viewData as? SunburnChartViewData
    }
}
