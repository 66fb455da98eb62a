/*
 * Looks up a ViewData from a nullable key pair by picking the inner map for the instance key, then
 * the entry for the view data key. Any miss logs a warning under the viewData tag and gives null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

suspend fun findViewDataCheck(
    viewDataProvider: ViewDataProvider,
    instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataKey>?
): ViewData? {
    // When no key is given, the result is null and nothing is logged.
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
