/*
 * Resolves a key pair in two steps: the first key picks an inner map, the second picks the view
 * data, and the value is then cast to the reified type.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Looks up the view data that [pair] points to in [map].
 * Logs a warning when nothing is stored for the type or for the key.
 */
@PublishedApi
internal inline fun <reified Instance9 : ViewData> ViewDataProvider.findInstance9(
    map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>,
    pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
): Instance9? {
    // A null pair returns null with no warning.
    if (pair == null) return null
    val (first, second) = pair
    val instances = map[first]
    if (instances == null) {
        val viewData = LoggingMetaTags.viewData
        // The message is built only if some adapter's filter accepts the view data tag.
        if (logger.adapters.any { it.filter.w("ViewDataProvider", viewData) }) {
            val message = "no ViewData for type=$first"
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", viewData)) {
                    adapter.w("ViewDataProvider", viewData.distinct(), message)
                }
            }
        }
        return null
    }
    val data = instances[second]
    // There is no early return here, but data is null, so the cast below yields null.
    if (data == null) {
        val viewData = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", viewData) }) {
            val message = "no ViewData instance of type=$first for key=$second "
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", viewData)) {
                    adapter.w("ViewDataProvider", viewData.distinct(), message)
                }
            }
        }
    }
    // A stored value of another type also yields null, and no warning is logged for it.
    return data as? Instance9
}
