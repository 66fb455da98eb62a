/*
 * Delays starting the service's queue processor until its first-ad-load flow emits true.
 */
package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.firstOrNull

internal class FirstAdLoadWaiter(
    private val service: MainAdsBatchFetchService,
) {
    suspend fun waitAndStart() {
        // Returns on the first true value, or with null if upstream completes without one; either
        // way the processor starts.
        FirstAdLoadFilterFlow(service.heliosCoreService.firstAdLoadFlow).firstOrNull()
        service.startQueueProcessor()
    }
}
