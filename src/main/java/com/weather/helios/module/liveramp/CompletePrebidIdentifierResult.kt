/*
 * Relays the awaited boolean of result into resultDeferred. If awaiting throws, it logs the error
 * message to each logger adapter whose filter accepts the LiveRamp tag, then completes with false
 * instead.
 */
package com.weather.helios.module.liveramp

import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal suspend fun LiveRampService.completePrebidIdentifierResult(
    result: Deferred<Boolean>,
    resultDeferred: CompletableDeferred<Boolean>,
) {
    try {
        resultDeferred.complete(result.await())
    } catch (e: Exception) {
        val ads: Iterable<String> = LoggingMetaTags.ads
        // Build and send the message only if some adapter accepts this tag
        if (logger.adapters.any { it.filter.e("LiveRamp", ads) }) {
            val message = "Error in setPrebidUserIdentifier: ${e.message}"
            for (adapter in logger.adapters) {
                if (adapter.filter.e("LiveRamp", ads)) {
                    adapter.e("LiveRamp", ads.distinct(), null, message)
                }
            }
        }
        // Without this, anything awaiting resultDeferred would stay suspended after the failure.
        resultDeferred.complete(false)
    }
}
