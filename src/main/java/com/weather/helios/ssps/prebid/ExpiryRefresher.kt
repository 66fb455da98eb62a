/*
 * Suspends for a bid's lifetime and then marks it stale: after exp seconds it logs a debug line to
 * each admitting adapter and clears the shared PreBidResult cache. Cancelling the coroutine during
 * the delay skips both steps.
 */
package com.weather.helios.ssps.prebid

import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Waits for the bid's expiry time (in seconds), then logs the expiry and clears the cache.
 */
internal class ExpiryRefresher(
    private val preBidResult: PreBidResult,
    private val unit: PrebidAdUnit,
    private val exp: Int
) {
    suspend fun run() {
        // For example, exp = 300 gives a 5m Duration, which the message prints as 5m.
        val expMs = exp.toDuration(DurationUnit.SECONDS)
        delay(expMs)
        val logger = preBidResult.logger
        val ads = LoggingMetaTags.ads
        // Only build the message when at least one adapter accepts the tag
        if (logger.adapters.any { it.filter.d("PrebidHelper", ads) }) {
            val message = "[${unit.adConfigId}] Prebid bid expired. Refresh cache. Exp: $expMs"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("PrebidHelper", ads)) {
                    adapter.d("PrebidHelper", ads.distinct(), message)
                }
            }
        }
        preBidResult.cache = null
    }
}
