/*
 * Resolves a MyPlacesViewDataViewData from a map of instance keys to per-key ViewData, first by
 * the pair's instance key, then by its view-data key; each missing level logs a warning and
 * returns null.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class MyPlacesLookup(private val provider: ViewDataProvider) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        it: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): MyPlacesViewDataViewData? {
        val residentUid = it?.first ?: return null
        val viewDataKey = it.second
        val viewDataMap = map[residentUid] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$residentUid" }
            return null
        }
        val viewDataInstance = viewDataMap[viewDataKey] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$residentUid for key=$viewDataKey " }
            return@invoke null
        }
        // The safe cast yields null instead of throwing when the stored instance is another
        // ViewData type.
        return viewDataInstance as? MyPlacesViewDataViewData
    }
}
