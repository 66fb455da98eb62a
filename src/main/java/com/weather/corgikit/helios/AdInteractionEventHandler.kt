/*
 * Forwards an analytics event's attributes to the provider's ad-interaction logger only when its
 * type is "logAdInteraction"; other types are ignored.
 */
package com.weather.corgikit.helios

import com.weather.helios.core.HeliosEvent

internal class AdInteractionEventHandler(private val provider: HeliosConfigUpdaterProvider) {

    operator fun invoke(event: HeliosEvent) {
        event as HeliosEvent.LogAnalyticsEvent

        if (event.eventType == "logAdInteraction") {
            provider.logAdInteraction(event.attributes)
        }
    }

}
