/*
 * Passes on only ad app events for slotName whose request time matches the view model's current ad
 * model. Before that check, an event for the view model's slot from a different request updates
 * the model when the ad server holds a cache for slotName.
 */
package com.weather.helios.ui

import android.content.Context
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventFilter(
    private val downstream: FlowCollector<HeliosEvent>,
    private val viewModel: AdViewModel,
    private val slotName: String,
    private val context: Context
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(event: HeliosEvent) {
        // Any other HeliosEvent subtype throws ClassCastException here.
        val appEvent = event as HeliosEvent.OnAdAppEvent

        // Same slot but a different request: refresh the model when the ad server holds a cached ad for this slot.
        if (
            viewModel.adModel.slotName == appEvent.adModel.slotName &&
            viewModel.adModel.lastAdRequestTime != appEvent.adModel.lastAdRequestTime
        ) {
            viewModel.heliosCoreService.adServer?.let { adserver ->
                if (adserver.hasCache(slotName)) {
                    viewModel.updateAdModel(context)
                }
            }
        }

        if (slotName == appEvent.adModel.slotName) {
            // Compared after any refresh above, so this reads the model's current value.
            if (appEvent.adModel.lastAdRequestTime == viewModel.adModel.lastAdRequestTime) {
                downstream.emit(event)
            }
        }
    }
}
