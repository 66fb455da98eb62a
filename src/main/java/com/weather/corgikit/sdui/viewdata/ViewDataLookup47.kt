/*
 * Works as a suspending function of two arguments that resolves an optional key pair to a ViewData
 * through a two-level map lookup, first by instance key and then by view data key, returning null
 * when either level has no entry.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Resolves the [ViewData] for an instance key and view data key, logging a warning
 * when either the instance type or the key has no entry.
 */
class ViewDataLookup47(
    private val provider: ViewDataProvider
) : suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend fun invoke(instances: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, keyPair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?): ViewData? {
        // A null key pair yields null with no warning; otherwise the pair is split into its two
        // keys.
        return keyPair?.let { (instanceKey, viewDataKey) ->
            val instanceMap =
                instances[instanceKey] ?: run {
                    provider.logger.w(
                        "ViewDataProvider", LoggingMetaTags.viewData
                    ) { "no ViewData for type=$instanceKey" }
                    // Returning from the let label ends the whole lookup with null, so the inner
                    // lookup and its second warning never run.
                    return@let null
                }

            instanceMap[viewDataKey] ?: run {
                provider.logger.w(
                    "ViewDataProvider", LoggingMetaTags.viewData
                ) { "no ViewData instance of type=$instanceKey for key=$viewDataKey " }
                // The run block's null becomes the let result and so the method's result.
                null
            }
        }
    }
}
