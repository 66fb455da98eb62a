/*
 * Turns each pull-to-refresh callback into a HeliosEvent.PullToRefresh on the Helios core service;
 * the deep link string is only written to the debug log, not passed in the event.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent

/** Notifies Helios when the user pulls to refresh. */
internal class PullToRefreshListener(private val provider: HeliosConfigUpdaterProvider) :
    suspend (String) -> Unit {
    override suspend fun invoke(deepLink: String) {
        with(provider) {
            val metaTags = LoggingMetaTags.ads
            // The message is built only if some adapter's filter accepts it for this tag.
            if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", metaTags) }) {
                val message = "User initiated pullToRefresh: $deepLink"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosConfigBuilderProvider", metaTags)) {
                        adapter.d("HeliosConfigBuilderProvider", metaTags.distinct(), message)
                    }
                }
            }
            heliosCoreService.emitEvent(HeliosEvent.PullToRefresh)
        }
    }
}
