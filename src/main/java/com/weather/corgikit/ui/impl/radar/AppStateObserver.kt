/*
 * Builds the radar nav pill from three sources and writes it into the view model's chrome state
 * for as long as observe is being collected. combine re-runs the builder whenever any source
 * emits, and the result replaces only the navPill field of _chrome. Repeated identical pills are
 * dropped before the update.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.location.getPresentationName
import com.weather.corgikit.location.isCityLevelLocationType
import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.dataOrNull
import com.weather.corgikit.utils.getLocationIconName
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

internal class AppStateObserver(private val viewModel: RadarPageViewModel) {
    suspend fun observe() {
        combine(
            viewModel.appStateRepository.flow { it.viewedLocation to (it.upsxIsRegistered == false) },
            viewModel.effects.locationAvailability().onStart { emit(true) },
            viewModel.forecastRepository.currentObservations().onStart { emit(UiState.Loading) },
        ) { (location, showNeedSales), hasPermission, currentObs ->
            RadarNavPillState(
                location?.getPresentationName(showNeedSales).orEmpty(),
                getLocationIconName(location?.isCurrent == true, hasPermission),
                currentObs.dataOrNull()?.iconCode,
                !isCityLevelLocationType(location?.type),
            )
        }
        .distinctUntilChanged()
        .collect { navPill ->
            viewModel._chrome.update { it.copy(navPill = navPill) }
        }
    }
}
