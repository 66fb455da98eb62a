/*
 * Logs each app event when debug output is enabled, then forwards its key and value to the view
 * model's app event listener, skipping metric events.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles app events for [AdViewModel].
 */
internal class AdAppEventHandler(
    private val viewModel: AdViewModel,
) {

    /**
     * Invoke the app event handler.
     */
    suspend operator fun invoke(event: HeliosEvent) {
        // The cast throws for anything other than OnAdAppEvent, so only that type may be routed
        // here.
        val appEvent = (event as HeliosEvent.OnAdAppEvent)
        val logger = viewModel.logger
        val adsTags = LoggingMetaTags.ads
        if (logger.adapters.any { it.filter.d("AdViewModel", adsTags) }) {
            val message = "[${viewModel.adModel.slotName}] Received app event: --${appEvent.adModel.hashCode()}-- $appEvent"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("AdViewModel", adsTags)) {
                    adapter.d("AdViewModel", adsTags.distinct(), message)
                }
            }
        }
        // Metric events are not passed to the app event listener
        if (appEvent.eventKey != "adMetricEvent")
            // Passes the view model's current ad model, not the model carried by the event.
            viewModel.appEventListener.onAppEvent(appEvent.eventKey, appEvent.eventValue, viewModel.adModel)
    }
}
