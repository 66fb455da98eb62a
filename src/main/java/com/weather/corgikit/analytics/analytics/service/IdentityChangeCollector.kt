/*
 * Turns each id-tagged user change into analytics identity updates. Logins and registrations save
 * the id and identify it with the user's email and user id as traits. Logouts first call the
 * service's logout, then save the id and identify it with empty traits. Every other event is
 * ignored.
 */
package com.weather.corgikit.analytics.analytics.service

import com.hightouch.analytics.Traits
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

private class IdentityChangeCollector(
    private val service: HightouchAnalyticsService,
) : FlowCollector<Pair<String, UserChangedEvent>> {

    override suspend fun emit(value: Pair<String, UserChangedEvent>) {
        val (newId, event) = value

        service.logger.d("HightouchAnalyticsSvc", LoggingMetaTags.analytics) {
            "Identity changed: $newId, userChange: $event"
        }

        when (event) {
            is UserChangedEvent.LoggedIn, is UserChangedEvent.Registered -> {
                // If no demographics are available, demo is null, and both email and user id are
                // passed as null.
                val demo = service.currentDemographics()
                service.lastUserIdStore.save(newId)
                service.client.identify(
                    newId,
                    service.buildIdentityTraits(
                        demo?.email,
                        demo?.userId,
                    ),
                    null,
                )
            }
            is UserChangedEvent.LoggedOut -> {
                service.logout()
                service.lastUserIdStore.save(newId)
                // The empty Traits means no email or user id is attached to the identity sent
                // after logout.
                service.client.identify(newId, Traits(), null)
            }
            else -> Unit
        }
    }
}
