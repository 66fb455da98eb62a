/*
 * Waits up to one second for a pending-page-redirect event. It then fetches ads for the given page
 * unless that event reports that a redirect will happen.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class FetchAfterTimeout(
    private val service: MainAdsBatchFetchService,
    private val pageKey: String,
) {
    suspend operator fun invoke() {
        val willRedirect = withTimeoutOrNull(1000L.milliseconds) {
            service.heliosCoreService
                .getEventFlowFor("PENDING_PAGE_REDIRECT")
                .filterIsInstance<HeliosEvent.PendingPageRedirect>()
                .first()
                .willRedirect
        }
        // A timeout yields null, so null and false both lead to the fetch.
        if (willRedirect != true) {
            service.fetchAds(pageKey)
        }
    }
}
