/*
 * Handles pull-to-refresh by dropping cached ads for the last fetched page and fetching it again.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun MainAdsBatchFetchService.refreshPage(event: HeliosEvent) {
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
        val message =
            "PullToRefresh....skipPullToRefresh=$skipPullToRefresh lastFetchedPageKey: $lastFetchedPageKey"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
            }
        }
    }
    // The first refresh after returning from the background is skipped
    if (skipPullToRefresh) {
        // Cleared so only one refresh is swallowed per background transition.
        skipPullToRefresh = false
        return
    }
    val pageKey = lastFetchedPageKey
    // No effect when nothing has been fetched yet or the key was cleared on background.
    pageKey?.let {
        // Both clears precede fetchAds so the refetch starts from emptied state.
        removeAllCacheForPageKey(pageKey)
        heliosCoreService.adServer?.clearRequestedAdSlots()
        fetchAds(pageKey)
    }
}
