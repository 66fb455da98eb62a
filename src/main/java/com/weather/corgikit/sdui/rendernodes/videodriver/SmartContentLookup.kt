/*
 * Looks up the SmartContentViewData selected by a key pair inside a view-data map, typically a
 * pair emitted by SmartContentPairFlow. It indexes by instance key and then by data key. A null
 * pair, a missing entry or a wrong type each give null, and the two missing-entry cases log a
 * warning through the provider.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.SmartContentViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class SmartContentLookup(
    private val provider: ViewDataProvider
) {
    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): SmartContentViewData? {
        // No warning here, because a null pair already stands for an unresolved key.
        if (pair == null) return null
        val instanceKey = pair.first
        val dataKey = pair.second

        // With map {A to {k1 to v}}, a pair (B, k1) fails this lookup, logs "no ViewData for type"
        // and returns.
        val byInstance = map[instanceKey]
        if (byInstance == null) {
            with(provider) {
                logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) {
                    "no ViewData for type=$instanceKey"
                }
            }

            return null
        }

        // A pair (A, k2) fails here. It logs the instance warning and continues to the cast.
        val raw = byInstance[dataKey]
        if (raw == null) {
            with(provider) {
                logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) {
                    "no ViewData instance of type=$instanceKey for key=$dataKey "
                }
            }
        }

        // The safe cast turns both an absent entry and an entry of another ViewData type into
        // null. Only the absent case was logged.
        return raw as? SmartContentViewData
    }
}
