/*
 * Records whether the page just shown is a bottom-nav page and, when it is, drops the service's
 * current page key. It acts only in foreground and only when the event does not ask to skip
 * refresh; otherwise nothing is changed or logged.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.sync.withLock

/**
 * Handles [HeliosEvent.OnNewPage] while the app is in foreground.
 *
 * No-op if [HeliosEvent.OnNewPage.shouldSkipRefresh] is true. Under [MainAdsBatchFetchService.stateMutex]:
 * sets [MainAdsBatchFetchService.currentPageIsBottomNav] from the event’s [HeliosEvent.OnNewPage.isBottomNavPage];
 * if the event indicates a bottom-nav page, clears [MainAdsBatchFetchService.currentPageKey].
 */
internal class MainAdsBatchFetchServiceEventHandler6(
    private val service: MainAdsBatchFetchService
) : suspend (HeliosEvent) -> Unit {
    override suspend fun invoke(event: HeliosEvent) {
        // The unchecked cast throws for any event that is not OnNewPage.
        val newPage = event as HeliosEvent.OnNewPage
        if (!service.isAppInBackground && !newPage.shouldSkipRefresh) {
            // Holding stateMutex makes the flag update and the key clearing one step for any other
            // code that locks the same mutex.
            service.stateMutex.withLock {
                val isBottomNav = newPage.isBottomNavPage
                service.currentPageIsBottomNav = isBottomNav

                // A bottom-nav page clears the current page key
                if (isBottomNav) {
                    // A non-bottom-nav page leaves currentPageKey unchanged here.
                    service.currentPageKey = null
                }
            }
            // Logging happens after the lock is released, so no adapter runs while the mutex is
            // held.
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                val message =
                    "Updated currentPageIsBottomNav=${newPage.isBottomNavPage} for page: ${newPage.pageKey}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                        adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                    }
                }
            }
        }
    }
}
