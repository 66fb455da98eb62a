/*
 * Runs as a suspend block over a scope, starting two concurrent waits labeled for the Amazon
 * preload.
 */
package com.weather.helios.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AmazonExternalUserIdSourcesBlock(private val service: HeliosCoreService) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as both are launched, and neither wait holds up the other.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { service.awaitOptableTargeting("Amazon preload", "Amazon's first bids") }
        scope.launch { service.awaitLiveRampEnvelope("Amazon preload", "Amazon's first bids") }
    }
}
