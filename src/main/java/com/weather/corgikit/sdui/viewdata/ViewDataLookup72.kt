/*
 * Looks up a ViewData by a pair made of an instance key and a view-data key, walking the nested
 * map type first. It returns null for a null pair, an unknown type, or an unknown key. Each of the
 * last two cases is reported as a warning through the provider's logger.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

@Suppress("UNCHECKED_CAST")
private class ViewDataLookup72(private val provider: ViewDataProvider) {

    /**
     * For example, with key (B, k2), when byType has no B, the type warning is logged and null
     * comes back without inspecting k2.
     */
    suspend operator fun invoke(
        byType: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?
    ): ViewData? = key?.let { (type, k) ->
        byType[type].let { screenData ->
            if (screenData == null) {
                warn { "no ViewData for type=$type" }
                null
            } else {
                // apply hands back the entry as is, so a missing key still yields null after the
                // warning.
                screenData[k].apply {
                    if (this == null) {
                        warn { "no ViewData instance of type=$type for key=$k " }
                    }
                }
            }
        }
    }

    // The message is only built when at least one adapter accepts warnings for these tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    // The tag list is deduplicated with distinct before being passed to the
                    // adapter.
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
