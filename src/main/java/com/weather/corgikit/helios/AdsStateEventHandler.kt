/*
 * Copies the ads state carried by an update event into the repository's app state, and leaves the
 * repository untouched when the event carries none.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.helios.core.HeliosEvent

internal class AdsStateEventHandler(private val provider: HeliosConfigUpdaterProvider) {
    suspend operator fun invoke(
        event: HeliosEvent,
    ) {
        // Any other event type throws here, so callers must route only UpdateAdsState events to
        // this handler.
        event as HeliosEvent.UpdateAdsState
        if (event.adsState != null) {
            provider.appStateRepository.update(inspectInfo()) { appState ->
                withAdsState(event, appState)
            }
        }
    }

    companion object {
        fun withAdsState(
            event: HeliosEvent.UpdateAdsState,
            appState: AppState,
        ): AppState {
            // This relies on the caller's null check, and a null adsState throws.
            val adsState = event.adsState!!
            return appState.copy(adsState = adsState)
        }
    }
}
