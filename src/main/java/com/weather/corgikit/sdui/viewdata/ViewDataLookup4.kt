/*
 * Acts as a suspend function that takes a map of maps and an optional (instance key, ViewDataKey)
 * pair, and returns the ViewData found at that pair or null. Each missing level is reported
 * through the provider's logger before null is returned.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

// Looks up the ViewData stored for a (type, key) pair and logs a warning when it is missing.
internal class ViewDataLookup4 constructor(
  private val provider: ViewDataProvider
) : suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend operator fun invoke(instances: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData?>>, keys: Pair<ViewDataInstanceKey, ViewDataKey>?): ViewData? {
        val instanceKey: ViewDataInstanceKey = keys?.component1() ?: return null
        val viewDataKey: ViewDataKey = keys?.component2() ?: return null
        val typedInstances: Map<ViewDataKey, ViewData?> =
            instances[instanceKey] ?: run {
                this@ViewDataLookup4.provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) { "no ViewData for type=$instanceKey" }
                // Because run is inline, this return exits invoke itself, so the inner lookup
                // never runs when the type is absent.
                return null
            }
        // The inner map's value type is nullable, so a stored null ends up here just as a missing
        // key does.
        return typedInstances[viewDataKey] ?: run {
            this@ViewDataLookup4.provider.logger.w(
                "ViewDataProvider",
                LoggingMetaTags.viewData
            ) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
            return null
        }
    }
}
