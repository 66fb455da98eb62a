/*
 * Wraps a downstream collector. When the sub ad nav or top nav experiment flag is on, it treats
 * every value as a tab selection. In that case it logs, resets refresh state when the selected tab
 * differs from the model's page key, records the tab id and drops events meant for other tabs.
 * With both flags off, values pass straight through.
 */
package com.weather.helios.ui

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector wrapper that filters HeliosEvent.OnTabSelected by pageKey
 * when inSubAdNav or inTopNavExperiment is enabled.
 */
class AdViewModelTabFilterCollector(
    private val collector: FlowCollector<HeliosEvent>,
    private val viewModel: AdViewModel
) : FlowCollector<HeliosEvent> {

    override suspend fun emit(value: HeliosEvent) {
        val inSubAdNav = viewModel.inSubAdNav
        val inTopNav = viewModel.inTopNavExperiment

        if (inTopNav || inSubAdNav) {
            // The cast throws ClassCastException for any other event type while either flag is on,
            // so the upstream flow must then carry only OnTabSelected.
            val selectedEvent = value as HeliosEvent.OnTabSelected
            val logger = viewModel.logger
            val adsTags = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("AdViewModel", adsTags) }) {
                val message = "[${viewModel.adModel.slotName}] OnTabSelected filtering for selected tab: ${selectedEvent.selectedTabId}=== ${viewModel.currentEmittedTabId.value} adModel.pageKey: ${viewModel.adModel.pageKey} adModel.isRefresh: ${viewModel.adModel.isRefresh} isVisible: ${viewModel.isVisible.value} adModel.isVisible: ${viewModel.adModel.isAdViewVisible}  isInit: ${viewModel.isInit.value}  adModel.hash: ${viewModel.adModel.hashCode()} viewModel.hash: ${viewModel.hashCode()}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("AdViewModel", adsTags)) {
                        adapter.d("AdViewModel", adsTags.distinct(), message)
                    }
                }
            }
            // reset refresh when the selected tab differs from the page key
            selectedEvent.selectedTabId?.takeIf { viewModel.adModel.pageKey.isNotEmpty() }?.let { id ->
                if (id != viewModel.adModel.pageKey) {
                    // The refresh reset is skipped while a request is in progress, but mrValue is
                    // zeroed regardless.
                    if (!viewModel.isAdRequestInProgress ) {
                        viewModel.heliosCoreService.refreshService?.resetRefresh(viewModel.adModel)
                    }
                    viewModel.adModel.mrValue = 0
                }
            }

            // A null tab id is stored as an empty string.
            viewModel.currentEmittedTabId.value =
                selectedEvent.selectedTabId ?: ""

            // Forwarded only if the tab matches the page key, the page key is empty, or the tab id
            // is null or empty.
            if (selectedEvent.selectedTabId != viewModel.adModel.pageKey && viewModel.adModel.pageKey.isNotEmpty() && !selectedEvent.selectedTabId.isNullOrEmpty()) {
                return
            }

        }
        collector.emit(value)
    }
}
