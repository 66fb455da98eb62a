package com.weather.helios.adserver.banner.service

import kotlinx.coroutines.flow.firstOrNull

internal class FirstAdLoadQueueStarter(
    private val service: MainAdsBatchFetchService
) {
    // Waits until the first ad has loaded, then starts the queue processor.
    suspend fun run() {
        // If the flow ends without a true, the queue still starts.
        FirstAdLoadFlow(service.heliosCoreService.firstAdLoadFlow).firstOrNull()
        service.startQueueProcessor()
    }
}
