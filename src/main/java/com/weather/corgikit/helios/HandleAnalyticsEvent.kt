package com.weather.corgikit.helios

import com.weather.helios.core.HeliosEvent

/**
 * Handles a HeliosEvent.LogAnalyticsEvent: ad interactions are passed on to [HeliosConfigUpdaterProvider.logAdInteraction].
 */
suspend fun HeliosConfigUpdaterProvider.handleAnalyticsEvent(event: HeliosEvent) {
    // The cast throws ClassCastException for any other event type, so callers must pass only
    // LogAnalyticsEvent.
    with(event as HeliosEvent.LogAnalyticsEvent) {
        if (eventType == "logAdInteraction") {
            logAdInteraction(attributes)
        }
    }
}
