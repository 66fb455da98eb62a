/*
 * Decides which ad slot names still need fetching from the ad server's cache or request state,
 * then hands the rest to the service chunk by chunk within a time limit. The page key is read once
 * and reused for every chunk.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "MainAdsBatchFetchService"

/**
 * Filters [slots] to those not yet requested/cached, then fetches them chunk by chunk.
 */
internal class SlotBatchProcessor(
    private val service: MainAdsBatchFetchService,
    private val chunkSize: Int
) {
    suspend operator fun invoke(slots: List<String>) {
        logDebug {
            "Processing ad slot list with ${slots.size} slots for pageKey: ${service.lastFetchedPageKey}"
        }
        val pageKey = service.lastFetchedPageKey

        val filtered = slots.filter { slotName ->
            val shouldKeep = when {
                // In either nav mode a slot is kept unless it is cached; a null ad server makes
                // hasCache yield null, so the slot is kept.
                service.inTopNavExperiment || service.inSubAdNav ->
                    service.heliosCoreService.adServer?.hasCache(slotName) != true
                else -> {
                    val adServer = service.heliosCoreService.adServer
                    // Otherwise the slot is kept when there is no ad server or it has not been
                    // requested yet.
                    adServer == null || !adServer.isAdSlotRequested(slotName)
                }
            }
            if (!shouldKeep) {
                logDebug {
                    "Skipping $slotName (already requested or cached)"
                }
            }
            shouldKeep
        }
        logDebug {
            "Filtered down to ${filtered.size} slots to fetch"
        }

        // All chunks share one 2000 ms limit; on timeout the remaining chunks are skipped without
        // error and DONE is still logged.
        withTimeoutOrNull(2000L) {
            // Five slots with chunkSize 2 give chunks of 2, 2 and 1, processed one after another.
            for (chunk in filtered.chunked(chunkSize)) {
                service.processChunk(chunk, pageKey ?: "")
            }
        }
        logDebug { "DONE processing chunks" }
    }

    // Builds the message only when at least one adapter accepts debug output for the ads tags.
    private inline fun logDebug(message: () -> String) {
        val logger = service.logger
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), text)
                }
            }
        }
    }
}
