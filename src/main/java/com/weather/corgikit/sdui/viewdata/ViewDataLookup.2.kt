/*
 * Looks up a ViewData in a two-level map using a key pair. It returns null when the pair is null,
 * and also logs a warning through the provider's logger when either level has no entry.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags

class ViewDataLookup(private val provider: ViewDataProvider) {

    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        pair: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?
    ): ViewData? {
        // A null pair means there is nothing to look up, so this returns null without logging.
        if (pair == null) {
            return null
        }
        // The first component of the pair picks the outer map, and the second picks the entry
        // inside it.
        val (key, viewDataInstanceKey) = pair
        val byKey = map[key]
        if (byKey == null) {
            logAll { "no ViewData for type=$key" }
            return null
        }
        // also returns the lookup result unchanged and only adds a warning when the inner entry is
        // missing.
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
                // The text is built once and shared by every adapter that logs it.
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
