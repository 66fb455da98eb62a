/*
 * Handles a new-page event according to the service's background state. In the foreground it logs
 * the requested and current page keys and forwards the event to the batch-fetch action. In the
 * background it only logs, so no fetch follows.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal class NewPageLogAction(
    private val service: MainAdsBatchFetchService,
    private val bfAction: suspend (List<Any>) -> Unit,
) {
    suspend fun invoke(event: HeliosEvent) {
        // Throws ClassCastException for any other event type; afterwards event is smart-cast, so
        // pageKey and isSubtab can be read directly.
        event as HeliosEvent.OnNewPage
        val pageKey = event.pageKey
        val isAppInBackground = service.isAppInBackground
        if (!isAppInBackground) {
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            // The message is only built when at least one adapter accepts the tag
            if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                val message = "batchFetch onNewPage (${pageKey}) subTab: ${event.isSubtab} current: ${service.currentPageKey} === $pageKey"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                        adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                    }
                }
            }
            // Sent as a one-element list; the background branch never calls bfAction, so the event
            // is dropped there.
            bfAction(listOf(event as HeliosEvent)) // Forward to batch fetch
        } else {
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                val message = "batchFetch onNewPage APP in background::: (${pageKey}) subTab: ${event.isSubtab}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                        adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                    }
                }
            }
        }
    }
}
