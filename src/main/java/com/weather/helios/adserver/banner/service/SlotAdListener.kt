/*
 * Turns one slot's ad events from a batch fetch into a yes-or-no result. A loaded banner or native
 * ad starts the ad-cache-duration perf trace, keyed by the slot name, and completes the deferred
 * with true. A failed load drops that slot from the ad server cache and completes it with false,
 * and any other event is ignored. A CompletableDeferred takes only its first completion, so later
 * events cannot change the result, though a later load event still starts the trace again. Logging
 * goes to each of the service logger's adapters whose own filter accepts the tag.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

private const val TAG = "MainAdsBatchFetchService"

/**
 * Handles the ad events of one slot: starts the ad cache duration trace and completes
 * [completableDeferred] with whether the ad was loaded.
 */
internal class SlotAdListener(
    private val adModel: AdModel,
    private val service: MainAdsBatchFetchService,
    private val completableDeferred: CompletableDeferred<Boolean>,
    private val slotName: String
) {
    suspend operator fun invoke(event: HeliosEvent) {
        // The trace takes its id and slot attribute from the ad model's slot name, not the
        // slotName parameter that the log lines use, and it is built for every event, even the
        // ignored ones.
        val perfTraceEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_CACHE_DURATION.copy(
            attributes = mapOf(
                "slotName" to adModel.slotName,
                "fetchType" to PerfTraceConstants.FetchTypes.BATCH_FETCH.key
            ),
            id = adModel.slotName
        )

        when (event) {
            is HeliosEvent.OnAdLoaded -> {
                logDebug { "*****fetchAd $slotName (banner) loaded*****" }

                service.heliosCoreService.perfMonitor.start(perfTraceEvent)
                completableDeferred.complete(true)
            }

            is HeliosEvent.OnNativeAdLoaded -> {
                logDebug { "*****fetchAd $slotName (native) loaded*****" }

                service.heliosCoreService.perfMonitor.start(perfTraceEvent)
                completableDeferred.complete(true)
            }

            is HeliosEvent.OnAdFailedToLoad -> {
                logError { "fetchAd $slotName failed!" }

                // With no ad server, the cache removal is skipped but the deferred is still
                // completed with false.
                service.heliosCoreService.adServer?.removeCache(slotName)
                completableDeferred.complete(false)
            }
            else -> {}
        }
    }

    // The message is only built when at least one adapter accepts it.
    private inline fun logDebug(message: () -> String) {
        val logger = service.logger
        val tags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    // Duplicate tags are dropped before they reach the adapter.
                    adapter.d(TAG, tags.distinct(), text)
                }
            }
        }
    }

    private inline fun logError(message: () -> String) {
        val logger = service.logger
        val tags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), null, text)
                }
            }
        }
    }
}
