package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles app lifecycle events - clears cache when backgrounded, triggers prefetch on foreground.
 */
internal suspend fun MainPrefetchService.handleAppInBackground(event: HeliosEvent) {
    // Any event that is not AppInBackground counts as foreground.
    val isBackground = (event as? HeliosEvent.AppInBackground)?.isAppInBackground == true
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("MainPrefetchService", ads) }) {
        val message = "Is in Background: $isBackground"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("MainPrefetchService", ads)) {
                adapter.d("MainPrefetchService", ads.distinct(), message)
            }
        }
    }
    
    // Repeated foreground events only log; prefetch restarts only on a background-to-foreground
    // change.
    if (isBackground) {
        removeAllCache()
        // The next pull-to-refresh does not need to clear the cache again.
        skipPullToRefresh = true
    } else {
        // If the app was previously in the background, we'll re-start the prefetching now.
        if (wasAppInBackground) {
            executePrefetch()
        }
    }
    
    // Update last app state
    wasAppInBackground = isBackground
}
