/*
 * Turns a tab selection into a new-page request. In foreground it builds an OnNewPage from the
 * selected tab and passes it to bfAction as a one-item list. In background it only logs. The
 * landing-tab decision comes from comparing the selected tab index with the default tab index.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles [HeliosEvent.OnTabSelected].
 *
 * When the app is not in background: logs and forwards to [bfAction] with a synthetic
 * [HeliosEvent.OnNewPage] carrying [HeliosEvent.OnTabSelected.selectedTabId] and landing-page flag.
 * When the app is in background: logs only (does not call [bfAction]).
 */
internal class MainAdsBatchFetchServiceEventHandler5(
    private val service: MainAdsBatchFetchService,
    private val bfAction: suspend (List<Any>) -> Unit
) : suspend (HeliosEvent) -> Unit {
    override suspend fun invoke(event: HeliosEvent) {
        // The unchecked cast throws ClassCastException for any other event type, so this handler
        // must only receive OnTabSelected.
        val onTabSelected = event as HeliosEvent.OnTabSelected
        val tabId = onTabSelected.selectedTabId
        when (service.isAppInBackground) {
            false -> {
                // For example, selectedIndex 0 with defaultTabIndex 0 gives true, while index 2
                // with default 0 gives false.
                val isLandingTab = onTabSelected.selectedIndex == onTabSelected.defaultTabIndex
                val logger = service.logger
                val ads = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                    val message =
                        "batchFetch OnTabSelected ($tabId) current: ${service.currentPageKey} === new: $tabId isLandingPage: $isLandingTab"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                            adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                        }
                    }
                }

                // Forward the selected tab as a new-page event
                val pseudoEvent = HeliosEvent.OnNewPage(
                    pageKey = tabId,
                    pageTitle = null,
                    isSubtab = false,
                    fromDeepLink = false,
                    shouldSkipRefresh = false,
                    isBottomNavPage = isLandingTab // Mark as bottom nav page
                )
                // The synthetic page has a null title and false subtab, deep-link and skip flags,
                // so bfAction sees a fresh top-level page whose isBottomNavPage is the landing
                // flag.
                bfAction(listOf(pseudoEvent))
            }
            true -> {
                val logger = service.logger
                val ads = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
                    // No event is forwarded in background, and nothing here stores the tab for
                    // later replay.
                    val message = "batchFetch OnTabSelected APP in background::: ($tabId)"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                            adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                        }
                    }
                }
            }
        }
    }
}
