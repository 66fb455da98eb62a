/*
 * Reacts to app background and foreground transitions. On a move to foreground it restarts the
 * queue processor and, when a page key is known, launches a foreground fetch for that key on the
 * service scope. On a move to background it cancels the processor and resets the batch state, the
 * skip flag and the fetch markers. Both branches compare against the service's previous
 * isAppInBackground, so the assignment to that flag has to stay at the very end.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.launch

/**
 * Handles background / foreground transitions on [HeliosEvent.AppInBackground].
 *
 * On entering foreground (was background → now foreground): starts the queue processor and launches
 * [MainAdsBatchFetchServiceForegroundFetch] for [MainAdsBatchFetchService.currentPageKey].
 * On entering background: cancels the queue processor, clears state,
 * and resets skip/pending markers. Finally, assigns [MainAdsBatchFetchService.isAppInBackground].
 */
internal class MainAdsBatchFetchServiceEventHandler3(
    private val service: MainAdsBatchFetchService
) : suspend (HeliosEvent) -> Unit {
    override suspend fun invoke(event: HeliosEvent) {
        // Any event that is not AppInBackground counts as foreground, so such an event can still
        // trigger the foreground branch if the service was in background.
        val isBackground = (event as? HeliosEvent.AppInBackground)?.isAppInBackground ?: false
        val logger = service.logger
        val ads = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("MainAdsBatchFetchService", ads) }) {
            // The log shows the incoming value next to the stored one, which is the pair the
            // branches below compare; the message is built only when at least one adapter passes
            // the filter check.
            val message = "AppInBackground: $isBackground  current: ${service.isAppInBackground}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainAdsBatchFetchService", ads)) {
                    adapter.d("MainAdsBatchFetchService", ads.distinct(), message)
                }
            }
        }
        // The foreground branch needs the previous flag to be true. For example, previous true and
        // new false restarts the processor, while previous false and new false does nothing, so
        // repeated foreground events add no second processor or fetch.
        if (!isBackground && service.isAppInBackground) {
            // App just came to foreground - start queue processor and launch foreground fetch job
            service.startQueueProcessor()
            val pageKey = service.currentPageKey
            if (pageKey != null) {
                // The launched job is kept in pendingForegroundFetchJob; with a null page key no
                // fetch is launched, but the processor has still been started.
                service.pendingForegroundFetchJob = service.scope.launch(
                    block = MainAdsBatchFetchServiceForegroundFetch(service, pageKey)
                )
            }
        } else if (isBackground) {
            // App going to background - cancel processor
            service.queueProcessorJob?.cancel()
            // The safe-call cancel makes a missing processor harmless, and the reference is
            // dropped afterwards.
            service.queueProcessorJob = null
            // Mark that pull-to-refresh should be skipped
            service.skipPullToRefresh = true
            // Reset batch completed state
            service.batchCompletedStateFlow.value = false
            // Reset adSlotFlow
            service.adSlotFlow.tryEmit(emptyList())
            // Clear fetched batch config keys
            service.fetchedBatchConfigKeys.clear()
            // This is cleared together with the config keys, so no record of earlier fetches
            // survives the background period.
            service.lastFetchedPageKey = null
            val clearedLogger = service.logger
            val clearedAds = LoggingMetaTags.ads
            if (clearedLogger.adapters.any { it.filter.d("MainAdsBatchFetchService", clearedAds) }) {
                for (adapter in clearedLogger.adapters) {
                    if (adapter.filter.d("MainAdsBatchFetchService", clearedAds)) {
                        adapter.d(
                            "MainAdsBatchFetchService",
                            clearedAds.distinct(),
                            "Cleared fetched batch config keys on background"
                        )
                    }
                }
            }
        }
        // This runs for every event, including repeated background events, so the next call
        // compares against this event's value.
        service.isAppInBackground = isBackground
    }
}
