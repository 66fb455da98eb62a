/*
 * Turns an optional pair of instance key and view data key into a ViewData by indexing the outer
 * map with the instance key and the resulting inner map with the view data key, logging a warning
 * at whichever level misses and returning null there.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Resolves the [ViewData] for an instance key and view data key, logging a warning
 * when either the instance type or the key has no entry.
 */
class ViewDataLookup49(
    private val provider: ViewDataProvider
) : suspend (Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend fun invoke(instances: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>, keyPair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?): ViewData? {
        // Without a key pair nothing is looked up and nothing is logged; the result is simply
        // null.
        return keyPair?.let { (instanceKey, viewDataKey) ->
            val instanceMap =
                instances[instanceKey] ?: run {
                    provider.logger.w(
                        "ViewDataProvider",
                        LoggingMetaTags.viewData
                    ) {
                        "no ViewData for type=$instanceKey"
                    }
                    // Leaving via the let label stops before the inner lookup, so a missing
                    // instance type produces exactly one warning.
                    return@let null
                }

            // This elvis expression is the last in the lambda, so either the found ViewData or the
            // null below is returned.
            instanceMap[viewDataKey] ?: run {
                provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData
                ) {
                    "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                }
                null
            }
        }
    }
}
