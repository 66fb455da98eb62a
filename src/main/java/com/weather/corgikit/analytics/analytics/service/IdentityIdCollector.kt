/*
 * Sends a new identity id to Hightouch. It logs the id, stores it as the last user id, then calls
 * identify with traits built from the current demographics. The shared initialIdentityApplied flag
 * flips to true on the first emit and is never reset here, so only that first call can include an
 * e-mail.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

internal class IdentityIdCollector(
    private val service: HightouchAnalyticsService,
) : FlowCollector<String> {

    private suspend fun log(identityId: String) {
        service.logger.apply {
            val tag = LoggingMetaTags.analytics
            // Checks the adapter filters before building the message, so no string is formatted
            // when no adapter accepts debug output for this tag.
            if (adapters.any { it.filter.d("HightouchAnalyticsSvc", tag) }) {
                val logMessage = "Applying identity to Hightouch: $identityId"
                adapters.forEach {
                    if (it.filter.d("HightouchAnalyticsSvc", tag)) {
                        it.d("HightouchAnalyticsSvc", tag.distinct(), logMessage)
                    }
                }
            }
        }
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun emit(value: String) {
        log(value)
        // This may be null, in which case both the e-mail and the demographics user id sent below
        // are null.
        val currentUserDemographics = service.currentDemographics()
        // only the first identity applied carries the e-mail
        val email = currentUserDemographics.takeIf { !service.initialIdentityApplied.getAndSet(true) }?.email
        service.lastUserIdStore.save(value)
        service.client.identify(
            value,
            service.buildIdentityTraits(
                email = email,
                upsxId = currentUserDemographics?.userId,
            ),
            null,
        )
    }
}
