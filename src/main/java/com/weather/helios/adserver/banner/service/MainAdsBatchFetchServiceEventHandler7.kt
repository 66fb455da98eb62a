/*
 * Passes each foreground OnNewPage event straight to bfAction as a one-item list, after logging
 * the new key against the service's current key. In background the event is logged and then
 * dropped.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles [HeliosEvent.OnNewPage] while the app is in foreground.
 *
 * Logs page metadata and calls [bfAction] with the new page for routing/fetch.
 * In background: logs only.
 */
internal class MainAdsBatchFetchServiceEventHandler7(
    private val service: MainAdsBatchFetchService,
    private val bfAction: suspend (List<Any>) -> Unit
) : suspend (HeliosEvent) -> Unit {
    override suspend fun invoke(event: HeliosEvent) {
        // The unchecked cast throws for any event that is not OnNewPage.
        val newPage = event as HeliosEvent.OnNewPage
        val pageKey = newPage.pageKey
        if (!service.isAppInBackground) {
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                // The message puts the current and new keys side by side; currentPageKey is read
                // here without taking stateMutex.
                val message =
                    "batchFetch onNewPage ($pageKey) subTab: ${newPage.isSubtab} current: ${service.currentPageKey} === $pageKey"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                        adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                    }
                }
            }
            // Unlike the bottom-nav handler, this one does not check shouldSkipRefresh; the event
            // is forwarded as it is, with that flag included.
            bfAction(listOf(newPage))
        } else {
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                // Pages seen in background are not stored, so this handler never forwards them
                // later.
                val message = "batchFetch onNewPage APP in background::: ($pageKey) subTab: ${newPage.isSubtab}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                        adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                    }
                }
            }
        }
    }
}
