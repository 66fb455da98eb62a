/*
 * Resets fetched batch state and refetches the last fetched page.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.sync.withLock

internal suspend fun MainAdsBatchFetchService.resetAndFetch(event: HeliosEvent) {
    // The reset and the currentPageKey update happen under the lock, and fetchAds runs after it is
    // released.
    val mostRecentPageKey = stateMutex.withLock {
        fetchedBatchConfigKeys.clear()
        batchFetchedAdSlots = null
        lastFetchedPageKey.also {
            currentPageKey = it
        }
    }
    mostRecentPageKey?.let { pageKey ->
        fetchAds(pageKey)
    }
}
