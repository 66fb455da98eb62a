/*
 * Sends every primary user id to MoEngage as its unique id. On the first id only, it also sets a
 * registeredEmail attribute from the first demographics value.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/** Collects primary user id updates and syncs them to MoEngage with one-time registeredEmail attribute. */
internal class MParticleIdCollector(
    private val service: MoEngageAnalyticsService
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        service.logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
            "Applying primary user id to MoEngage: $value"
        }
        service.setMoEngageUniqueId(value)
        // getAndSet returns the old flag, so only the first emission gets past here; if no email
        // is found then, later ids never retry it.
        if (service.initialMParticleIdApplied.getAndSet(true)) return
        val demographics = service.upsxLib.getUserDemographicsFlow().firstOrNull()
        val email = demographics?.email ?: return
        service.setUserAttributes(mapOf("registeredEmail" to email))
    }
}
