/*
 * Requests all alert subscriptions through UpsxLib and only logs the result: a warning with the
 * error message on failure, or the subscription count on success; nothing is returned or kept.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger

class AlertSubscriptionsPrefetcher(private val upsxLib: UpsxLib, private val logger: Logger) {

    suspend fun prefetchIfNeeded() {
        logger.d(TAG, LoggingMetaTags.analytics) { "Fetching SUBSCRIBED_ALERTS from API" }
        val result = upsxLib.getAllAlertSubscriptions()
        if (result.isFailure) {
            logger.w(TAG, LoggingMetaTags.analytics) {
                "Failed to prefetch alert subscriptions: ${result.exceptionOrNull()?.message}"
            }
            return
        }
        // getOrThrow won't throw here, since the failure case already returned above.
        val subscriptions = result.getOrThrow()
        logger.d(TAG, LoggingMetaTags.analytics) { "Alert subscriptions prefetched: ${subscriptions.size} subscriptions" }
    }

    companion object {
        private const val TAG = "AlertSubscriptionsPrefetcher"
    }
}
