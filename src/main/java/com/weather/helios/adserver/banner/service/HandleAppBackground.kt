/*
 * Applies app background and foreground transitions by comparing the event's flag with the stored
 * isAppInBackground. Returning to the foreground restarts queue processing, and going to the
 * background stops it and wipes fetched ad state.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun MainAdsBatchFetchService.handleAppBackground(event: HeliosEvent) {
    // Any event that is not AppInBackground reads as false, so it is treated as a foreground
    // signal.
    val highlightedBackground = (event as? HeliosEvent.AppInBackground)?.isAppInBackground ?: false
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
        val message =
            "AppInBackground: $highlightedBackground  current: $isAppInBackground isLanding:$isCurrentPageLandingPage"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
            }
        }
    }
    // Only a true-to-false change restarts processing, while a background event clears state even
    // if the app was already in the background.
    if (!highlightedBackground && isAppInBackground) {
        // App was in the background, now in foreground
        startQueueProcessor()
        if (isCurrentPageLandingPage) {
            currentPageKey?.let { fetchAds(it) }
        }
    } else if (highlightedBackground) {
        // App was in foreground, now in background
        queueProcessorJob?.cancel()
        queueProcessorJob = null
        // Makes the next refreshPage call return without fetching.
        skipPullToRefresh = true
        batchCompletedStateFlow.value = false

        // Clear the currently created ads
        adSlotFlow.tryEmit(emptyList())
        fetchedBatchConfigKeys.clear()
        // With lastFetchedPageKey null, a later refreshPage or resetAndFetch finds no page and
        // fetches nothing.
        lastFetchedPageKey = null
        if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d(
                        "MainAdsBatchFetchService",
                        ads.distinct(),
                        "Cleared fetched batch config keys on background",
                    )
                }
            }
        }
    }
    // Written last so both branches above compare against the previous state.
    isAppInBackground = highlightedBackground
}
