/*
 * Looks up one view-data instance in a two-level map, first by instance key, then by view-data
 * key. It returns the instance only when it is content media. A null key pair gives null without
 * logging, and a missing level is logged as a warning before returning null.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

suspend fun selectContentMedia(
    provider: ViewDataProvider,
    updatedViewData: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    viewDataInstanceKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
): ContentMediaViewData? {
    if (viewDataInstanceKey == null) return null

    val (type, key) = viewDataInstanceKey
    val typeViewData = updatedViewData[type]
    if (typeViewData == null) {
        provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$type" }
        return null
    }

    val viewDataInstance = typeViewData[key]
    if (viewDataInstance == null) {
        provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$type for key=$key " }
        return null
    }

    // An instance of any other ViewData type also yields null, without a warning.
    return viewDataInstance as? ContentMediaViewData
}
