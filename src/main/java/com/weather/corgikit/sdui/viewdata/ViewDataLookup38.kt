/*
 * Acts as a suspend function that resolves a ViewData through a two-level map, indexed first by
 * instance key and then by ViewDataKey, and stops with null at the first level that misses. It
 * only reads the maps it is given and uses the provider just for its logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

// Looks up the ViewData stored for a (type, key) pair and logs a warning when it is missing.
internal class ViewDataLookup38 constructor(
  private val provider: ViewDataProvider
) : suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend operator fun invoke(instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData?>>, keys: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
        // A null pair returns null before any map is read, so no warning is logged for it.
        val instanceKey: ViewDataInstanceKey = keys?.component1() ?: return null
        val viewDataKey: ViewDataKey = keys?.component2() ?: return null
        val typedInstances: Map<ViewDataKey, ViewData?> =
            instances[instanceKey] ?: run {
                this@ViewDataLookup38.provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) { "no ViewData for type=$instanceKey" }
                return null
            }
        // A key that maps to a stored null is treated like an absent key: both log this warning
        // and return null.
        return typedInstances[viewDataKey] ?: run {
            this@ViewDataLookup38.provider.logger.w(
                "ViewDataProvider",
                LoggingMetaTags.viewData
            ) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
            return null
        }
    }
}
