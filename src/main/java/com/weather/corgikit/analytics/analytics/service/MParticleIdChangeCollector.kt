/*
 * Applies each pair of identifier and user-change event to the analytics service, picking the work
 * by event type after logging both values.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class MParticleIdChangeCollector(
    private val service: MoEngageAnalyticsService
) : FlowCollector<Pair<String, UserChangedEvent?>> {
    override suspend fun emit(value: Pair<String, UserChangedEvent?>) {
        val (mpid, userChange) = value
        service.logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
            "Primary user id changed: $mpid, userChange: $userChange"
        }
        // A null event, or any event type not listed, reaches the empty branch and does nothing.
        when (userChange) {
            is UserChangedEvent.LoggedIn,
            is UserChangedEvent.Registered -> {
                service.setMoEngageUniqueId(mpid)
                // Only the first demographics value is awaited; if there is no value or its email
                // is null, the attribute is skipped.
                service.upsxLib.userDemographicsFlow.firstOrNull()?.email?.let {
                    service.setUserAttributes(
                        mapOf("registeredEmail" to it)
                    )
                }
            }
            is UserChangedEvent.LoggedOut -> {
                // Logout is called first, so the id is set only after it returns.
                service.logout()
                service.setMoEngageUniqueId(mpid)
            }
            else -> {
            }
        }
    }
}
