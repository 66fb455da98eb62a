/*
 * Handles an ad-load failure for one slot. It publishes an error UI state that carries the error
 * and the ad model's text form, clears the request, refresh and pending-container flags, and
 * resets the server's slot state.
 */
package com.weather.helios.ui

import com.weather.helios.AdUiState
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError

internal suspend fun AdViewModel.handleAdFailedToLoad(
    event: HeliosEvent
) {
    val ads = LoggingMetaTags.ads
    if (logger.adapters.any { it.filter.d("AdViewModel", ads) }) {
        val message = "[${adModel.slotName}] viewModel: onAdFailedToLoad()"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("AdViewModel", ads)) {
                adapter.d("AdViewModel", ads.distinct(), message)
            }
        }
    }
    val error = (event as HeliosEvent.OnAdFailedToLoad).error
    updateUiState(
        AdUiState.Error(
            errorAdError = DetailAdError(
                error = error,
                adTag = adModel.toString()
            )
        )
    )
    _isAdRequestInProgress.value = false
    isRefreshInProgress().value = false
    pendingNativeAdContainer = false
    heliosCoreService.adServer?.resetAdSlotStateModel(adModel.slotName)
    // The cached view is kept only for an IM slot inside the TopNav or SubAdNav experiment; in
    // every other case it is cleared.
    if (!(inTopNavExperiment || inSubAdNav) || !isIMSlot()) {
       // reset adviewcache if not in TopNav or SubAdNav Experiment and IM slot
        // If request failed, reset cache
        adModel.adViewCache = null
    }
}
