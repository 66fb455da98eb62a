/*
 * Resolves a nullable type and key pair, as emitted by Instance2KeyCollector, against a two-level
 * map from instance type to ViewData by key, logging a warning at whichever level the lookup
 * fails.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Looks up the `Instance2` ViewData in [map].
 *
 * @param key optional type and key to do the lookup with.
 *
 * @return found [ViewData], or null if it was not present.
 */
internal fun ViewDataProvider.lookupInstance2ViewData(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
    key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
): ViewData? {
    // A null key returns quietly, without a warning.
    key ?: return null
    val (type, dataKey) = key

    val viewDataInstances = map[type] ?: run {
        logger.w(
            "ViewDataProvider",
            LoggingMetaTags.viewData
        ) { "no ViewData for type=$type" }
        // Returns from the whole function, since run is inline.
        return null
    }

    return viewDataInstances[dataKey] ?: run {
        logger.w(
            "ViewDataProvider",
            LoggingMetaTags.viewData
        ) { "no ViewData instance of type=$type for key=$dataKey " }
        null
    }
}
