/*
 * Resolves a key pair to video content view data in a two-level map, first by instance key and
 * then by view data key, and warns through the provider's logger when either level is missing.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class ViewDataLookup(
    private val provider: ViewDataProvider
) {
    operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): VideoContentViewData? {
        // A null key, which OnDataChangedFlow can emit, yields null without logging.
        if (key == null) return null
        val videoContentType = key.first
        val viewDataKey = key.second
        val ovd = map[videoContentType] ?: run {
            provider.logger.w(LoggingMetaTags.viewData, "ViewDataProvider") {
                "no ViewData for type=$videoContentType"
            }
            return null
        }
        // A found entry of another ViewData type also yields null through the safe cast, but
        // without a warning.
        return ovd[viewDataKey].also {
            if (it == null) {
                provider.logger.w(LoggingMetaTags.viewData, "ViewDataProvider") {
                    "no ViewData instance of type=$videoContentType for key=$viewDataKey "
                }
            }
        } as? VideoContentViewData
    }
}
