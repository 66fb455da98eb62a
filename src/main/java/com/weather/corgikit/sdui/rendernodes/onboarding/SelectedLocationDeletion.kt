/*
 * Removes one selected location by tag, keeping a saved copy when its place is already saved, then
 * publishes the remaining selections into app state.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSavedPlaceId
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.toPersistentMap

internal class SelectedLocationDeletion(
    private val tag: String,
    private val delegate: OnboardingLocationsDelegate,
) {
    suspend fun execute() {
        // The current-location entry is never removed here.
        if (tag == "current") return
        val selectedLocation = delegate.selectedLocations[tag] ?: return
        val appState = delegate.awaitAppState()
        // A saved match stays saved but is no longer marked current and loses its alerts.
        if (appState.hasSavedPlaceId(selectedLocation.placeId)) {
            delegate.updateExistingLocation(selectedLocation.copy(isCurrent = false, alerts = emptyList()))
        }
        delegate.selectedLocations.remove(tag)
        // Runs after the removal so the published map omits this tag.
        delegate.appStateRepository.update(inspectInfo(), ::withSelectedLocationsCleared)
    }

    private fun withSelectedLocationsCleared(state: AppState): AppState = state.copy(
        selectedLocations = delegate.selectedLocations.toPersistentMap(),
    )
}
