/*
 * Looks up the DynamicSubtabsViewData for a given key pair in a two-level map: the outer map is
 * keyed by instance key, and the inner map by view-data key. When either level has no entry, it
 * logs a warning through the provider's logger and returns null. A found entry of some other type
 * also yields null, with no log.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

internal class DynamicSubtabsLookup(
    private val provider: ViewDataProvider,
) {
    /**
     * A null dataKey returns null at once, with no logging, because there is nothing to look up.
     */
    suspend operator fun invoke(
        viewData: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>,
        dataKey: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?,
    ): DynamicSubtabsViewData? {
        if (dataKey == null) return null
        val first = dataKey.first
        val second = dataKey.second
        val instances = with(viewData) {
            get(first)
        }
        if (instances == null) {
            val logger = provider.logger
            val metaTags = LoggingMetaTags.viewData
            // The message is built only if at least one adapter's filter accepts this warning. It
            // is then sent only to those adapters.
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData for type=$first"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
            // This returns here because there is no inner map to search for the second key.
            return null
        }
        val instance = with(instances) {
            get(second)
        }
        // There is no early return here. After logging, control falls through to the cast, and a
        // null instance casts to null.
        if (instance == null) {
            val logger = provider.logger
            val metaTags = LoggingMetaTags.viewData
            if (logger.adapters.any { it.filter.w("ViewDataProvider", metaTags) }) {
                val message = "no ViewData instance of type=$first for key=$second "
                for (adapter in logger.adapters) {
                    if (adapter.filter.w("ViewDataProvider", metaTags)) {
                        adapter.w("ViewDataProvider", metaTags.distinct(), message)
                    }
                }
            }
        }
        // The safe cast turns a value of the wrong type into null.
        return instance as? DynamicSubtabsViewData
    }
}
