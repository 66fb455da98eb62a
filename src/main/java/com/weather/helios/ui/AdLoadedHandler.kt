/*
 * Reacts to an ad-loaded event by choosing which ad model the view model keeps, attaching an ad
 * container and moving the UI to a loaded state. Debug info is logged for every event, and the
 * handler then returns unless the event is OnAdLoaded. Next it may replace the current model from
 * the ad server's cache. It adopts the event's model only when that model carries a fresh ad view
 * with response info. It then either publishes the loaded state at once or marks the container
 * pending. Finally it clears the refresh flag, resets the slot state on the ad server and, for
 * fetch types other than normal, emits a follow-up OnAdRequested.
 */
package com.weather.helios.ui

import android.content.Context

import com.weather.helios.AdUiState
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

/**
 * Handles [HeliosEvent.OnAdLoaded] events for [AdViewModel].
 */
internal class AdLoadedHandler(
    private val viewModel: AdViewModel,
    private val context: Context,
) {

    /**
     * Invoke the ad loaded handler.
     */
    suspend operator fun invoke(event: HeliosEvent) {
        // Captured before the cache step so the check below can tell, by identity, whether
        // updateAdModel or consumeCache swapped in another model.
        val oldAdModel = viewModel.adModel

        // Log common debug info for adLoaded event
        val logger = viewModel.logger
        val adsTags = LoggingMetaTags.ads
        // The message string is built only when at least one adapter accepts debug output for
        // these tags.
        if (logger.adapters.any { it.filter.d("AdViewModel", adsTags) }) {
            val commonDebugInfoEvent = "[${viewModel.adModel.slotName}] viewModel: onAdLoaded() isAdRequestInProgress: ${viewModel.isAdRequestInProgress}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("AdViewModel", adsTags)) {
                    adapter.d("AdViewModel", adsTags.distinct(), commonDebugInfoEvent)
                }
            }
        }

        // If the event is not an OnAdLoaded event, do nothing
        if (event !is HeliosEvent.OnAdLoaded) {
            return
        }

        // get latest ad from ad cache
        var shouldUseFutureAdModelFromCache = false
        // The cache is used only when the server reports one for this slot and the current model
        // holds no adViewCache.
        if (viewModel.heliosCoreService.adServer?.hasCache(viewModel.adModel.slotName) == true &&
            viewModel.adModel.adViewCache == null) {
            if (viewModel.isIMSlot() &&
                (viewModel.inSubAdNav || viewModel.inTopNavExperiment))
                viewModel.updateAdModel(context)
            else
                viewModel.consumeCache(context)
            shouldUseFutureAdModelFromCache = true
        }

        val adView = event.adModel.adView
        // The event's model replaces the current one only if the cache step left the model the
        // same and unblocked. Its ad view must also be non-null, a different instance from the
        // current one and have responseInfo.
        if (!(shouldUseFutureAdModelFromCache && (viewModel.adModel !== oldAdModel || viewModel.adModel.isBlocked)) && // shouldUseFutureAdModelFromCache == true means we are using new adModel from an AdCache, which would change the adModel.
            adView != null && adView !== viewModel.adModel.adView && adView.responseInfo != null) {
            viewModel.adModel = (event.adModel)
        }
        // With no request in flight and no adViewCache, the loaded state waits on visibility; in
        // every other case it is published immediately.
        if (!viewModel.isAdRequestInProgress && viewModel.adModel.adViewCache == null) {
            viewModel.setAdContainer(viewModel.getAdContainer(context))
            if ( // if ad is in visible state inform native sdk to render it
                viewModel.isVisible.value ) {
                viewModel.updateUiState(AdUiState.AdLoaded("native sdk adLoaded() while already visible"))
                viewModel._isAdRequestInProgress.value = false
                viewModel.isRefreshInProgress.value = false
                viewModel.setPendingNativeAdContainer(false)
            } else {
                // Not visible yet, so the container is marked pending instead of publishing the
                // loaded state.
                viewModel.setPendingNativeAdContainer(true)
            }

        } else {
            viewModel.setAdContainer(viewModel.getAdContainer(context))
            viewModel.updateUiState(AdUiState.AdLoaded("native sdk adLoaded() called"))
            viewModel._isAdRequestInProgress.value = false
            viewModel.isRefreshInProgress.value = false
            viewModel.setPendingNativeAdContainer(false)
        }
        // Runs on every OnAdLoaded path, after any replacement, so it clears the flag on whichever
        // model is now current.
        viewModel.adModel.isRefresh = false

        viewModel.heliosCoreService.adServer?.resetAdSlotStateModel(viewModel.adModel.slotName)
        if (viewModel.adModel.fetchType != PerfTraceConstants.FetchTypes.NORMAL_FETCH) {
            viewModel.heliosCoreService.emitEvent(HeliosEvent.OnAdRequested(viewModel.adModel, true), )
        }
    }
}
