/*
 * Routes a MoEngage event to the service's purchase logging or its generic event logging,
 * depending on the event's subtype.
 */
package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.model.custom.moengage.MoEngageEvent
import com.weather.corgikit.analytics.implementation.model.EventType

/*
 * ----- CUSTOM EVENTS -----============================================================================================
 */

internal suspend fun MoEngageAnalyticsService.logCustomEvent(event: MoEngageEvent) {
    when(event) {
        is MoEngageEvent.SubscriptionPurchase -> logPurchase(event.subscription)
        is MoEngageEvent.Custom -> logEvent(
            event.name,
            EventType.Other,
            event.attributes
        )
    }
}
