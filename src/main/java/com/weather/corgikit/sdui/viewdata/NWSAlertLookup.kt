/*
 * Resolves a GovernmentIssuedAlertViewData from a map of instance keys to per-key ViewData, using
 * the given key pair, and logs through the provider when the instance key or view-data key has no
 * entry.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class NWSAlertLookup(private val provider: ViewDataProvider) {

    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        it: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): GovernmentIssuedAlertViewData? {
        // A null pair returns null silently; only missing map entries produce a warning.
        val associationId = it?.first ?: return null
        val viewDataKey = it.second
        val viewDataMap = map[associationId] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$associationId" }
            return null
        }
        val viewDataInstance = viewDataMap[viewDataKey] ?: run {
            provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData instance of type=$associationId for key=$viewDataKey " }
            return null
        }
        return viewDataInstance as? GovernmentIssuedAlertViewData
    }
}
