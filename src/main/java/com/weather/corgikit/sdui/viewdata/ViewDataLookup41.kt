/*
 * Resolves a ViewData in two steps: the instance key selects an inner map, then the ViewDataKey
 * selects the value within it. A miss at either step logs a warning through the provider's logger
 * and yields null, and nothing in either map is changed.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

// Looks up the ViewData stored for a (type, key) pair and logs a warning when it is missing.
internal class ViewDataLookup41 constructor(
  private val provider: ViewDataProvider
) : suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend operator fun invoke(instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData?>>, keys: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
        // The pair is split before any lookup, and a null pair ends the call quietly with null and
        // no log.
        val instanceKey: ViewDataInstanceKey = keys?.component1() ?: return null
        val viewDataKey: ViewDataKey = keys?.component2() ?: return null
        val typedInstances: Map<ViewDataKey, ViewData?> =
            instances[instanceKey] ?: run {
                this@ViewDataLookup41.provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) { "no ViewData for type=$instanceKey" }
                return null
            }
        // Reached only when the type has an inner map, so this warning always names both the type
        // and the key that was asked for.
        return typedInstances[viewDataKey] ?: run {
            this@ViewDataLookup41.provider.logger.w(
                "ViewDataProvider",
                LoggingMetaTags.viewData
            ) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
            return null
        }
    }
}
