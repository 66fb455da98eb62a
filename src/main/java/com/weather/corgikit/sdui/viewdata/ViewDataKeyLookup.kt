/*
 * Resolves one ViewData from a ViewDataInstances snapshot using an optional pair of instance key
 * and view data key, in two map steps. It returns null when the pair is null, when the instance
 * key has no inner map, or when the inner map lacks the view data key, and it logs a warning for
 * each of the last two cases.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

internal class ViewDataKeyLookup(
    private val provider: ViewDataProvider,
) : suspend (ViewDataInstances, Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?) -> ViewData? {
    override suspend fun invoke(
        modules: ViewDataInstances,
        indexKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): ViewData? {
        if (indexKey != null) {
            val instanceKey = indexKey.first
            val viewDataKey = indexKey.second
            val typeMap: Map<ViewDataProvider.ViewDataKey, ViewData>? = modules[instanceKey]
            // With no inner map there is nothing to search, so the lookup warns and ends here.
            if (typeMap == null) {
                provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData,
                    message = "no ViewData for type=$instanceKey",
                )
                return null
            }

            val viewData = typeMap[viewDataKey]
            // Here the miss is logged but not returned early. For example, if A maps only k2 and
            // the pair is (A, k), this logs and the null is returned below.
            if (viewData == null) {
                provider.logger.w(
                    "ViewDataProvider",
                    LoggingMetaTags.viewData,
                    message = "no ViewData instance of type=$instanceKey for key=$viewDataKey ",
                )
            }
            return viewData
        }

        // Only a null pair gets here, and it yields null without any warning.
        return null
    }
}
