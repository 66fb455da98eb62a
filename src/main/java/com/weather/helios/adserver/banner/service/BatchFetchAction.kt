/*
 * Starts a batch fetch for the page event at the head of an action list.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent

internal class BatchFetchAction(
    private val service: MainAdsBatchFetchService
) {
    suspend fun run(actions: List<Any>) {
        // An empty list returns without fetching; any other first item must be an OnNewPage event.
        val page = (actions.firstOrNull() ?: return) as HeliosEvent.OnNewPage
        service.executeBatchFetch(page)
    }
}
