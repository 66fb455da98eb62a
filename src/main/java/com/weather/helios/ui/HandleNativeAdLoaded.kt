/*
 * Handles a native-ad-loaded event for one slot. It may first refresh the ad model from the server
 * cache, then builds the native ad container and either publishes a loaded UI state or defers it
 * until the slot is visible. Afterwards it clears the refresh flag and resets the server's slot
 * state. For fetches other than a normal fetch, it also emits an ad-requested event.
 */
package com.weather.helios.ui

import android.content.Context
import com.weather.helios.AdUiState
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun AdViewModel.handleNativeAdLoaded(
    event: HeliosEvent,
    context: Context
) {
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("AdViewModel", ads) }) {
        val message = "[${adModel.slotName}] viewModel: onNativeAdLoaded() " +
            "isAdRequestInProgress: ${isAdRequestInProgress()}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("AdViewModel", ads)) {
                adapter.d("AdViewModel", ads.distinct(), message)
            }
        }
    }
    // The cast throws for any other event type, so callers must route only OnNativeAdLoaded here.
    val nativeAd = (event as HeliosEvent.OnNativeAdLoaded).adModel.nativeAd
    // Update the ad model when the server has a cache for this slot and no view is cached
    if (heliosCoreService.adServer?.hasCache(adModel.slotName) == true && adModel.adViewCache == null && isIMSlot()) {
        if (inSubAdNav || inTopNavExperiment) {
            updateAdModel(context)
        }
    }
    // With no request running and no cached view, the container is built now but published only
    // while visible.
    if (!isAdRequestInProgress() && adModel.adViewCache == null && nativeAd != null) {
        adContainer = getNativeAdContainer(context, nativeAd)
        if (isVisible.value) {
                updateUiState(AdUiState.AdLoaded("native ad loaded from SDK while already visible"))
                _isAdRequestInProgress.value = false
                isRefreshInProgress().value = false
                pendingNativeAdContainer = false
        } else {
                // pendingNativeAdContainer marks a built container that still waits for the slot
                // to become visible.
                pendingNativeAdContainer = true
        }
    } else if (nativeAd != null) {
        // Reached when a request is still running or a view is cached; the loaded state is then
        // published at once, whether or not the slot is visible.
        adContainer = getNativeAdContainer(context, nativeAd)
        updateUiState(AdUiState.AdLoaded("native ad loaded from SDK"))
        _isAdRequestInProgress.value = false
        isRefreshInProgress().value = false
        pendingNativeAdContainer = false
    }
    adModel.refresh = false
    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)

    if (adModel.fetchType != PerfTraceConstants.FetchTypes.NORMAL_FETCH) {
        heliosCoreService.emitEvent(HeliosEvent.OnAdRequested(adModel, true))
    }
}
