/*
 * Handles a pull-to-refresh event. It logs the current state, then either consumes a one-shot skip
 * flag or refreshes the page fetched last. A refresh clears that page's cached ads and the ad
 * server's requested slots, then fetches again.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

private const val TAG = "MainAdsBatchFetchService"

class PullToRefreshHandler(
    private val service: MainAdsBatchFetchService,
) {
    suspend operator fun invoke(event: HeliosEvent) {
        val logger = service.logger
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val message = "PullToRefresh....skipPullToRefresh=${service.skipPullToRefresh} lastFetchedPageKey: ${service.lastFetchedPageKey}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), message)
                }
            }
        }
        if (service.skipPullToRefresh) {
            // The flag is cleared here, so it suppresses exactly one refresh.
            service.skipPullToRefresh = false
            return
        }
        // With no page fetched yet, nothing is cleared or fetched.
        val key = service.lastFetchedPageKey ?: return
        service.removeAllCacheForPageKey(key)
        service.heliosCoreService.adServer?.clearRequestedAdSlots()
        service.fetchAds(key)
    }
}
