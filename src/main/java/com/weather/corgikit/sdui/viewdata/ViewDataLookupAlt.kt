/*
 * Finds a ViewData in a nested map keyed by a pair and returns null if anything is missing. A null
 * pair returns silently, while a missing outer or inner entry also logs a warning through the
 * provider's logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class ViewDataLookupAlt(private val provider: ViewDataProvider) {

    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData? {
        if (pair == null) {
            return null
        }
        // The first element indexes the outer map by ViewDataInstanceKey, and the second indexes
        // the inner map by ViewDataKey.
        val (key, viewDataInstanceKey) = pair
        val byKey = map[key]
        if (byKey == null) {
            logAll { "no ViewData for type=$key" }
            return null
        }
        // The result is passed through as it is; the warning fires only when the inner map has no
        // entry for the key.
        return byKey[viewDataInstanceKey].also {
            if (it == null) {
                logAll { "no ViewData instance of type=$key for key=$viewDataInstanceKey " }
            }
        }
    }

    // Logs a warning through every adapter whose filter accepts it; the message is only built when some adapter wants warnings.
    private fun logAll(message: () -> String) {
        with(provider.logger) {
            if (adapters.any { it.filter.w(TAG, LoggingMetaTags.viewData) }) {
                // Because the message is a lambda, it is only built after some adapter's filter
                // accepts it.
                val text = message()
                adapters.forEach {
                    if (it.filter.w(TAG, LoggingMetaTags.viewData)) it.w(
                        TAG, LoggingMetaTags.viewData.distinct(), text
                    )
                }
            }
        }
    }

    companion object {

        private const val TAG = "ViewDataProvider"

    }
}
