/*
 * Resolves an optional two-part key to a ViewData in two steps: the instance key selects an inner
 * map, then the view data key selects the entry. A miss at either step logs a warning under the
 * viewData tag and yields null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

suspend fun findViewData(
    viewDataProvider: ViewDataProvider,
    instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataKey>?
): ViewData? {
    // A null key returns null at once, without a lookup or a warning.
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
