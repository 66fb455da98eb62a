/*
 * Resolves a nullable key pair against a two-level view-data map, first by instance key and then
 * by view-data key, and returns the entry only when it is a HealthRiskLevelViewData. A missing
 * level is logged as a warning through the provider's logger, while a null key or an entry of
 * another class yields null silently.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.HealthRiskLevelViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

/** Resolves the [HealthRiskLevelViewData] for a key from the current view data. */
class HealthRiskLookup(
    private val provider: ViewDataProvider,
) {
    suspend operator fun invoke(
        components: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
        key: Pair<ViewDataInstanceKey, ViewDataKey>?,
    ): HealthRiskLevelViewData? {
        return key?.let {
            val typeKey = key.first
            val dataKey = key.second
            // Because run is inline, this return leaves invoke itself; for example, a key whose
            // first part has no entry logs one warning and returns null.
            val subComponents = components[typeKey] ?: run {
                warn { "no ViewData for type=$typeKey" }
                return null
            }
            val data = subComponents[dataKey]
            if (data == null) {
                warn { "no ViewData instance of type=$typeKey for key=$dataKey " }
            }
            // An entry that exists but has another class becomes null here without any warning.
            data as? HealthRiskLevelViewData
        }
    }

    // Builds the message only if some adapter accepts warnings for these tags.
    private inline fun warn(message: () -> String) {
        val logger = provider.logger
        val tags = LoggingMetaTags.viewData
        if (logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w("ViewDataProvider", tags)) {
                    // The tags are deduplicated only for the write; the filters are checked
                    // against the original list.
                    adapter.w("ViewDataProvider", tags.distinct(), text)
                }
            }
        }
    }
}
