/*
 * Reacts to each privacy value by logging it and asking the provider to update its privacy
 * configs. From the second value on, it also invokes the optional ad config refresh callback.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.collections.IndexedValue

/**
 * Handles privacy configuration updates.
 *
 * Updates Helios privacy listeners and refreshes ad configs when consent changes
 * after the first emission.
 */
internal class PrivacyUpdateCollector(
    private val provider: HeliosConfigUpdaterProvider
) {
    suspend operator fun invoke(value: IndexedValue<Pair<Boolean, Boolean>>) {
        // The Boolean pair is only logged; the index tells which emission this is.
        val (index, privacyConfig) = value
        val logger = provider.logger
        val ads = LoggingMetaTags.ads
        // Build the message only when an adapter accepts the ads tags.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", ads) }) {
            val message = "privacy updated: $privacyConfig"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", ads)) {
                    adapter.d("HeliosConfigBuilderProvider", ads.distinct(), message)
                }
            }
        }
        provider.updatePrivacyConfigs()

        // Index 0 is the first emission and skips the refresh, so indexes 0, 1 and 2 trigger it
        // twice; a null callback is skipped.
        if (index > 0) {
            provider.onContextChangeRequiresAdConfigRefresh?.invoke()
        }
    }
}
