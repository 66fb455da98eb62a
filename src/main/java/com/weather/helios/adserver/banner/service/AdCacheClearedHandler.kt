/*
 * Resets the service's batch-fetch state when the ad cache is cleared, then re-fetches ads for the
 * page fetched last. The page key and bottom-nav flag are read inside the state mutex as one
 * consistent snapshot. The fetch runs only after the lock is released.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.sync.withLock

private const val TAG = "MainAdsBatchFetchService"

class AdCacheClearedHandler(
    private val service: MainAdsBatchFetchService,
) {
    suspend operator fun invoke(event: HeliosEvent) {
        // Reset the batch state and capture the page to re-fetch while holding the state mutex.
        val (key, isBottomNav) = service.stateMutex.withLock {
            service.fetchedBatchConfigKeys.clear()
            service.batchFetchedAdSlots = null
            val lastFetchedPageKey = service.lastFetchedPageKey
            service.currentPageKey = lastFetchedPageKey
            lastFetchedPageKey to service.currentPageIsBottomNav
        }
        // Bottom-nav pages are only logged here, never re-fetched.
        if (isBottomNav) {
            val logger = service.logger
            val ads = LoggingMetaTags.ads
            // The message is built only when some adapter's filter accepts debug output for this
            // tag.
            if (logger.adapters.any { it.filter.d(TAG, ads) }) {
                val message = "Skipping AdCacheCleared re-fetch for bottom nav page: $key"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, ads)) {
                        adapter.d(TAG, ads.distinct(), message)
                    }
                }
            }
        } else {
            // A null key means no page was fetched yet, so nothing is requested.
            key?.let { service.fetchAds(it) }
        }
    }
}
