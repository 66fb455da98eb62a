/*
 * Handles a refresh-ad event by clearing the previous UI state, unblocking the ad model and
 * syncing its visibility. A visible slot then runs the injected refresh action with the event,
 * while a hidden one is only flagged for refresh.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal class RefreshAdHandler(
    private val viewModel: AdViewModel,
    private val refreshAction: suspend (List<Any>) -> Unit
) {
    suspend operator fun invoke(event: HeliosEvent) {
        // This is an unchecked cast, so any other event type throws ClassCastException.
        val refreshEvent = event as HeliosEvent.RefreshAd

        viewModel.previousUiState = null

        viewModel.adModel.isBlocked = false
        viewModel.adModel.isAdViewVisible = viewModel.isVisible().value

        viewModel.logger.d("AdViewModel", LoggingMetaTags.ads) {
            "[${viewModel.adModel.slotName}] ad request refreshing...${refreshEvent.eventName} visible: ${viewModel.isVisible().value}"
        }

        if (!viewModel.isVisible().value) {
            viewModel.adModel.isRefresh = true
            return
        }

        refreshAction(listOf(refreshEvent))
    }
}
