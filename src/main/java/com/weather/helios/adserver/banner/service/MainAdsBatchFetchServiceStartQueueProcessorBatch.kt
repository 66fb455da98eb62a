/*
 * Filters a list of ad slots and fetches the rest in chunks through the service, under a time
 * limit. The page key is read once, and each slot is checked against the ad server. The remaining
 * slots go to processChunk in groups of chunkSize, all with that same key. logDebug builds its
 * message only when some adapter accepts debug output.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.withTimeoutOrNull

internal class MainAdsBatchFetchServiceStartQueueProcessorBatch(private val service: MainAdsBatchFetchService, private val chunkSize: Int) {
    suspend operator fun invoke(slots: List<String>) {
        logDebug { "Processing ad slot list with ${slots.size} slots for pageKey: ${service.lastFetchedPageKey}" }
        // Read once before the chunk loop, so every chunk gets the same key.
        val pageKey = service.lastFetchedPageKey
        val filteredSlots = ArrayList<String>()
        for (slot in slots) {
            // Outside the nav experiments a slot is skipped once requested, inside them once cached
            val shouldFetch = if (!service.inTopNavExperiment && !service.inSubAdNav) {
                // A null adServer makes the comparison false for != true, so the slot is kept and
                // fetched.
                service.heliosCoreService.adServer?.isAdSlotRequested(slot) != true
            } else {
                service.heliosCoreService.adServer?.hasCache(slot) != true
            }
            if (!shouldFetch) {
                logDebug { "Skipping $slot (already requested or cached)" }
            }
            if (shouldFetch) {
                filteredSlots.add(slot)
            }
        }
        logDebug { "Filtered down to ${filteredSlots.size} slots to fetch" }
        // When 2000 ms pass, the unsent chunks are dropped and the null result is ignored. For
        // example, 5 slots with chunkSize 2 make chunks of 2, 2 and 1.
        withTimeoutOrNull(2000L) {
            for (chunk in filteredSlots.chunked(chunkSize)) {
                service.processChunk(chunk, pageKey ?: "")
            }
        }
        logDebug { "DONE processing chunks" }
    }

    // Sends a debug message with the ads tags to every adapter whose filter accepts it.
    private inline fun logDebug(message: () -> String) {
        val logger = service.logger
        val tags = LoggingMetaTags.ads
        // Returning here skips building the message text when no adapter would accept it.
        if (logger.adapters.none { it.filter.d("MainAdsBatchFetchService", tags) }) {
            return
        }
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d("MainAdsBatchFetchService", tags)) {
                adapter.d("MainAdsBatchFetchService", tags.distinct(), text)
            }
        }
    }
}
