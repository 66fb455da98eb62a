/*
 * Routes a Braze event to the client: subscription purchases go to logPurchase, and custom events
 * are logged with their attributes as properties, followed by an immediate data flush when the
 * event asks for one.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.outgoing.BrazeProperties
import com.weather.corgikit.analytics.analytics.model.custom.braze.BrazeEvent

internal suspend fun BrazeAnalyticsService.dispatchCustomEvent(event: BrazeEvent) {
  when (event) {
    is BrazeEvent.SubscriptionPurchase -> logPurchase(client, event.subscription)
    is BrazeEvent.Custom -> {
      client.logCustomEvent(
        event.name,
        BrazeProperties(event.attributes),
      )
      if (event.flushAfterLogging) {
        client.requestImmediateDataFlush()
      }
    }
  }
}
