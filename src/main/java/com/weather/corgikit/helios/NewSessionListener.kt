/*
 * On each new session id, logs the id and stores it in Helios's general config with a fresh start
 * timestamp. It then updates the ads state so that the session total goes up by one and the
 * per-session ad counts go back to zero. These are two separate service calls, and the config is
 * updated first.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.AdsState
import com.weather.helios.config.HeliosConfig

internal class NewSessionListener(private val provider: HeliosConfigUpdaterProvider) {

    suspend operator fun invoke(newSessionId: String) {
        val logger = provider.logger
        val adsTags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", adsTags) }) {
            val message = "new session id: $newSessionId"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", adsTags)) {
                    adapter.d("HeliosConfigBuilderProvider", adsTags.distinct(), message)
                }
            }
        }
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            heliosConfig.withSessionId(sessionId = newSessionId)
        }
        provider.heliosCoreService.updateAdsState { adsState ->
            adsState.incrementSessionCount()
        }
    }

    companion object {
        /**
         * The start time is read from the wall clock, in epoch milliseconds, whenever this copy is
         * made.
         */
        internal fun HeliosConfig.withSessionId(sessionId: String): HeliosConfig = copy(
            generalConfig = generalConfig.copy(
                sessionId = sessionId,
                sessionStartTime = System.currentTimeMillis()
            )
        )

        // A new session also resets the per-session counters
        private fun AdsState.incrementSessionCount(): AdsState {
            // For example, a state with 4 sessions, 3 session ads and 1 interstitial becomes 5
            // sessions with both session counts at 0.
            return copy(
                totalNumberOfSessions = totalNumberOfSessions + 1,
                sessionAdCount = 0,
                sessionInterstitialCount = 0
            )
        }
    }
}
