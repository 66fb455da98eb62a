/*
 * Reacts to a change in one slot's visibility. A pending native ad container is consumed first:
 * its flags are cleared, the state becomes AdLoaded and nothing else runs. Otherwise a paused slot
 * is reloaded, or, outside top-nav and sub nav or once initialised, the refresh state is handled.
 * The ad model's visibility is then synced. Top-nav or sub-nav slots that become visible before
 * initialisation also get an immediate reload.
 */
package com.weather.helios.ui

import android.content.Context

import com.weather.helios.AdUiState
import com.weather.helios.logging.LoggingMetaTags

internal class VisibilityHandler(
    private val viewModel: AdViewModel,
    private val context: Context
) {
    suspend operator fun invoke(isVisible: Boolean) {
        viewModel.logger.d("AdViewModel", LoggingMetaTags.ads) {
            val modelSlot = viewModel.adParameters.adUnit.slotName
            "[${modelSlot}] isVisible=$isVisible" +
                " adModel.isVisible: " + viewModel.adModel.isAdViewVisible +
                " adModel.hash: " + viewModel.adModel.hashCode() +
                " viewModel.hash: " + viewModel.hashCode() +
                " adModel.isRefresh: " + viewModel.adModel.isRefresh
        }

        // The early return stops the pending ad from also triggering a reload or refresh below.
        if (viewModel.pendingNativeAdContainer) {
            viewModel.pendingNativeAdContainer = false
            viewModel._isAdRequestInProgress.value = false
            viewModel.isRefreshInProgress().value = false
            viewModel.updateUiState(AdUiState.AdLoaded("pending ad consumed on visibility"))
            viewModel.adModel.isAdViewVisible = viewModel.isVisible().value
            return
        }

        // When app returns from background, recover from Pause state
        if (viewModel._allStatesFlow.value is AdUiState.Pause) {
            viewModel.reloadAd("[${viewModel.adModel.slotName}] Recover from Pause on visibility after bg→fg", true)
        } else {
            if ((!viewModel.inTopNavExperiment && !viewModel.inSubAdNav) || viewModel.isInit().value) {
                viewModel.handleAdRefreshState(true)
            }
        }

        // The value is taken from the view model's visibility state, not from the isVisible
        // argument.
        viewModel.adModel.isAdViewVisible = viewModel.isVisible().value

        // Top nav / sub nav: refresh once the container becomes visible before it was initialised
        if ((viewModel.inTopNavExperiment || viewModel.inSubAdNav) && isVisible && !viewModel.isInit().value) {
            viewModel.adModel.mrValue = 0
            viewModel._isAdRequestInProgress.value = false
            viewModel.shouldReloadAd("[${viewModel.adModel.slotName}] Refresh due to Ad container has become visible and has not been init ", context)
        }
    }
}
