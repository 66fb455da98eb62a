/*
 * Handles a new-page event for slots outside the top-nav experiment and sub nav by recording the
 * page key and, when the slot is initialised and idle, moving it to Unroll.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState
import com.weather.helios.core.HeliosEvent

internal class OnNewPageHandler(
    private val viewModel: AdViewModel
) {
    suspend operator fun invoke(event: HeliosEvent) {
        val newPageEvent = event as HeliosEvent.OnNewPage
        if (!viewModel.inTopNavExperiment && !viewModel.inSubAdNav) {
            // A null page key keeps the slot's current page.
            newPageEvent.pageKey?.let {
                viewModel.pageForThisSlot.value = it
            }
            if (viewModel.isInit().value && !viewModel.isAdRequestInProgress) {
                viewModel.previousUiState = null
                viewModel.updateUiState(
                    AdUiState.Unroll("OnNewPage event received")
                )
            }
        }
    }
}
