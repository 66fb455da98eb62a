/*
 * Builds the places screen state by merging app state, places, severe alerts, user demographics
 * and permission level into one stream, and hands each merged result to the UI state holder.
 * Places and alerts both come from geocodes, which come from the shared app state. collectStates
 * does not return until the merged flow completes.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.startWithNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

internal class PlacesStateCollector(private val viewModel: PlacesViewModel) {
    suspend fun collectStates() {

        // The whole app state, shared so that every downstream flow sees the latest value
        val selectedPlace = viewModel.appStateRepository.flow { it }
            .shareIn(viewModel.viewModelScope, SharingStarted.Eagerly, replay = 1)

        val geocodes = viewModel.geocodesFlow(selectedPlace)

        val places = viewModel.placesFlow(geocodes)

        // combine waits for every source to emit once, so seeding null keeps a slow alerts lookup
        // from holding back the first UI state.
        val severeAlerts = viewModel.severeAlertsFlow(geocodes).onStart { emit(null) }

        val userDemographics = viewModel.upsxLib.userDemographicsFlow

        val currentMode = viewModel.permissionLevelReader.stream

        combine(
            selectedPlace,
            places.startWithNull(),
            severeAlerts,
            userDemographics,
            currentMode
        ) { a, p, s, u, m ->
            viewModel.updateState(a, p, s, u, m)
        }.collect(viewModel.placesUiStateViewModel::updateState)

    }
}
