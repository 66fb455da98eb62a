/*
 * The call suspends while it collects and returns only when the app-state flow ends or the
 * coroutine is cancelled.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.currentViewLocation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Forwards every distinct, non-null `AppState.currentViewLocation` to
 * [RadarPageViewModel.onViewedLocation].
 */
internal suspend fun RadarPageViewModel.observeViewedLocation() {
    appStateRepository
        .flow { it.currentViewLocation }
        .filterNotNull()
        .distinctUntilChanged()
        .collect(this::onViewedLocation)
}
