package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles the pull-to-refresh event: clears the prefetch cache unless the
 * clearing is to be skipped once after the app went to the background.
 */
internal suspend fun MainPrefetchService.handlePullToRefresh(event: HeliosEvent) {
    val ads = LoggingMetaTags.ads
    // The message is built only when at least one adapter accepts debug logs for these tags.
    if (logger.adapters.any { it.filter.d("MainPrefetchService", ads) }) {
        val message = "Pull to refresh. Clearing prefetch cache skip: $skipPullToRefresh"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("MainPrefetchService", ads)) {
                adapter.d("MainPrefetchService", ads.distinct(), message)
            }
        }
    }
    
    // The cache was already cleared when the app went to the background, so skip once.
    if (skipPullToRefresh) {
        // Resetting the flag limits the skip to one pull-to-refresh; later ones clear the cache
        // again.
        skipPullToRefresh = false
    } else {
        removeAllCache()
    }
}
