/*
 * Looks up current observations in a two-level map, first by instance type and then by key, logs a
 * warning when either level is missing, and returns null instead of throwing.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * 解析当前观测（safe null 模式：数据缺失返回 null，不抛异常）。
 */
internal suspend fun sunMoonCurrentObservations(
    viewDataProvider: ViewDataProvider,
    viewDataRaw: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    currentObservationsKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
): CurrentObservationsViewData? =
    currentObservationsKey?.let { (type, key) ->
        val childViewData: Map<ViewDataProvider.ViewDataKey, ViewData> = viewDataRaw[type] ?: run {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData for type=$type"
            }
            // This return exits the whole function, not just the run block, so a missing type
            // gives null at once.
            return null
        }
        val viewData: ViewData? = childViewData[key] ?: run {
            viewDataProvider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
                "no ViewData instance of type=$type for key=$key "
            }
            // A missing key falls through as null, and the type check below turns that into a null
            // result.
            null
        }
        // An entry found under the key but of another ViewData type also gives null, with no
        // warning logged.
        if (viewData is CurrentObservationsViewData) viewData else null
    }
