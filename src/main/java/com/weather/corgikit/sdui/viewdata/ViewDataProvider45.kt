/*
 * Resolves the key from Instance3KeyCollector first by instance type, then by ViewData key within
 * that type.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Looks up the `Instance3` ViewData in [map].
 *
 * @param key optional type and key to do the lookup with.
 *
 * @return found [ViewData], or null if it was not present.
 */
internal fun ViewDataProvider.lookupInstance3ViewData(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
): ViewData? {
    // Nothing to look up, so no warning is logged.
    key ?: return null
    val (type, dataKey) = key

    val viewDataInstances = map[type] ?: run {
        logger.w(
            "ViewDataProvider",
            LoggingMetaTags.viewData
        ) { "no ViewData for type=$type" }
        return null
    }

    // Example: for a map holding type A with key k1 only, the pair (A, k2) reaches here, logs the
    // second warning and yields null.
    return viewDataInstances[dataKey] ?: run {
        logger.w(
            "ViewDataProvider",
            LoggingMetaTags.viewData
        ) { "no ViewData instance of type=$type for key=$dataKey " }
        null
    }
}
