/*
 * Resolves a nullable key pair to a ViewData through a two-level map, module key first and then
 * local key, returning null on any miss and logging each miss as a warning through the provider's
 * logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

internal class ViewDataLookupB(private val provider: ViewDataProvider) {

    suspend operator fun invoke(
        map: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): ViewData? {
        // A null key yields null with no warning.
        if (key == null) return null

        val (moduleKey, localKey) = key
        val viewDataOfModuleKey = map[moduleKey]
            ?: run {
                logW { "no ViewData for type=$moduleKey" }
                // This returns from invoke itself, so the inner lookup never runs when the module
                // key is absent.
                return null
            }
        return viewDataOfModuleKey[localKey]
            ?: run {
                logW { "no ViewData instance of type=$moduleKey for key=$localKey " }
                // This null is the value of the run block, so invoke returns null after the
                // warning.
                null
            }
    }

    // The message is only built when at least one adapter accepts the view data tags.
    private inline fun logW(message: () -> String) {
        val logger = provider.logger
        val metaTags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", metaTags)) {
                    // Duplicate tags are removed before the adapter receives them.
                    adapter.w("ViewDataProvider", metaTags.distinct(), text)
                }
            }
        }
    }
}
