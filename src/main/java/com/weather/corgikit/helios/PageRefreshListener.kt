/*
 * Turns each root refresh reload signal into a HeliosEvent.PageRefresh on the Helios core service;
 * the Long it receives is neither logged nor forwarded.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent

/** Notifies Helios when a root refresh reload is triggered. */
internal class PageRefreshListener(
    private val provider: HeliosConfigUpdaterProvider
) : suspend (Long) -> Unit {

    override suspend fun invoke(value: Long) {
        with(provider) {
            val metaTags = LoggingMetaTags.ads
            // Adapters are checked once before looping, so nothing is logged when no adapter
            // accepts a debug line for this tag; the event is emitted regardless.
            if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosConfigBuilderProvider", metaTags)) {
                        adapter.d(
                            "HeliosConfigBuilderProvider",
                            metaTags.distinct(),
                            "Root Refresh Reload triggered. Notify Helios"
                        )
                    }
                }
            }
            heliosCoreService.emitEvent(HeliosEvent.PageRefresh)
        }
    }
}
