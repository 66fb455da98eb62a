/*
 * Finds a ViewData through a two-level map: the instance key chooses the inner map and the view
 * data key chooses the entry. A warning is logged under the viewData tag for each miss, and the
 * result is null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

suspend fun findViewDataVerify(
    viewDataProvider: ViewDataProvider,
    instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataKey>?
): ViewData? {
    // A null key short-circuits to null with no lookup and no log.
    return key?.let {
        val (vdInstance, vdKey) = key
        instances[vdInstance]?.let {
            it[vdKey] ?: run {
                viewDataProvider.logger
                    .w(
                        "ViewDataProvider", LoggingMetaTags.viewData,
                        { "no ViewData instance of type=$vdInstance for key=$vdKey " }
                    )
                null
            }
        } ?: run {
            viewDataProvider.logger
                .w(
                    "ViewDataProvider", LoggingMetaTags.viewData,
                    { "no ViewData for type=$vdInstance" }
                )
            null
        }
    }
}
