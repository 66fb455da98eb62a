/*
 * Each distinct AdInputs is stored on the view model, and its ad decision is folded into the
 * chrome state.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.ui.impl.radar.premium.radarTier
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * Live ad-visibility inputs — emits on any change of the radar tier, the subscription-ready
 * flag, or the active-subscription flag; each emission re-derives
 * [RadarPageViewModel.AdInputs.showsAd] for the chrome state.
 */
internal suspend fun RadarPageViewModel.observeAdInputs() {
    appStateRepository
        .flow { RadarPageViewModel.AdInputs(it.radarTier(), it.isSubscriptionReady, it.hasSubscriptions()) }
        .distinctUntilChanged()
        .collect { inputs ->
            adInputs = inputs
            // The placement is read from the chrome inside update, so showsAd uses the placement
            // at that moment. A placement change on its own does not rerun this.
            _chrome.update { it.copy(showAd = inputs.showsAd(it.placement)) }
        }
}
