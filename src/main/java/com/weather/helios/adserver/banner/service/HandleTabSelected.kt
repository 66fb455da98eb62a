/*
 * Turns a tab selection into an OnNewPage event for the caller's batch-fetch action while the app
 * is in the foreground; in the background the selection is only logged.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun MainAdsBatchFetchService.handleTabSelected(
    event: HeliosEvent,
    bfAction: suspend (List<Any>) -> Unit,
) {
    // Any other event type throws ClassCastException here.
    val eventTab = event as HeliosEvent.OnTabSelected
    val pageKey = eventTab.selectedTabId
    val ads = LoggingMetaTags.ads
    if (!isAppInBackground) {
        // Landing means the selected index equals the default, e.g. index 0 with default 0 gives
        // true and index 2 gives false.
        val isLandingPage = eventTab.selectedIndex == eventTab.defaultTabIndex
        if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            val message =
                "batchFetch OnTabSelected ($pageKey) current: ${currentPageKey} === new: $pageKey isLandingPage: $isLandingPage"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                }
            }
        }
        // Sent as a one-element list, and no service state is changed here.
        bfAction(
            listOf(
                HeliosEvent.OnNewPage(
                    pageKey = pageKey,
                    isLandingPage = isLandingPage,
                ),
            ),
        )
    } else {
        // Nothing is queued, so a tab chosen while in the background is not fetched later by this
        // code.
        if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            val message = "batchFetch OnTabSelected APP in background::: ($pageKey)"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                }
            }
        }
    }
}
