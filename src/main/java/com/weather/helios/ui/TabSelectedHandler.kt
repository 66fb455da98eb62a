/*
 * Decides how a tab selection affects one ad slot. Outside the top-nav experiment and sub nav, it
 * only flags the ad model for refresh. Inside them, a visible slot with a selected tab id adopts
 * that id as its page, clears the in-progress flag and emits a RefreshAd event. Otherwise the slot
 * is flagged for refresh. In both nav cases mrValue is then reset to 0, and a hidden slot also has
 * its last request time zeroed.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

import kotlinx.coroutines.CoroutineScope

internal class TabSelectedHandler(
    private val viewModel: AdViewModel,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(event: HeliosEvent) {
        // as? gives null for any other event type, which in the nav case leads to the flag-only
        // path.
        val tabSelectedEvent = event as? HeliosEvent.OnTabSelected

        if ((!viewModel.inTopNavExperiment && !viewModel.inSubAdNav)) {
            viewModel.adModel.isRefresh = true
        } else {
            // Visible with a selected tab: refresh right away; otherwise mark the ad for a later refresh
            if (viewModel.isVisible().value) {
                if (tabSelectedEvent?.selectedTabId != null) {
                    viewModel.pageForThisSlot.value = tabSelectedEvent.selectedTabId
                    viewModel._isAdRequestInProgress.value = false
                    viewModel.heliosCoreService.emitEvent(
                        HeliosEvent.RefreshAd(viewModel.adModel, eventName = "Tab selected: ${tabSelectedEvent.selectedTabId}")
                    )
                } else {
                    viewModel.adModel.isRefresh = true
                }
            } else {
                viewModel.adModel.isRefresh = true
            }

            viewModel.adModel.mrValue = 0

            if (!viewModel.isVisible().value) {
                viewModel.adModel.lastAdRequestTime = 0L
            }
        }
        viewModel.logger.d("AdViewModel", LoggingMetaTags.ads) {
            "[${viewModel.adModel.slotName}] ${viewModel.currentEmittedTabId.value} Tab selected. Trigger refresh during recomposition visible: ${viewModel.isVisible().value} adModel.isVisible: ${viewModel.adModel.isAdViewVisible} exp: ${viewModel.inTopNavExperiment} isRefresh: ${viewModel.adModel.isRefresh}  adRequestInProgress: ${viewModel.isAdRequestInProgress}"
        }
    }
}
