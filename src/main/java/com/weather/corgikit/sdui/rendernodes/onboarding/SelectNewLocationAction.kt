/*
 * Records a user's location choice under a tag. It stores the choice in the delegate's
 * selectedLocations map, copies the whole map into app state, and refreshes a saved place with the
 * same placeId. If app state has no current location and none viewed, it makes the choice current.
 * Every branch sets anyLocationChangedByUser.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasCurrent
import com.weather.corgikit.context.hasSavedPlaceId
import com.weather.corgikit.context.hasViewed
import com.weather.corgikit.context.inspectInfo
import kotlinx.collections.immutable.toPersistentMap

private class SelectNewLocationAction(
    private val delegate: OnboardingLocationsDelegate,
    private val tag: String,
    private val newLocation: AppState.Location,
) {
    suspend operator fun invoke() {
        // The map is written before the update because applySelectedLocations snapshots the entire
        // map. An existing tag is overwritten.
        delegate.selectedLocations[tag] = newLocation
        delegate.appStateRepository.update(inspectInfo()) { applySelectedLocations(delegate, it) }
        // Only a location already saved under the same placeId triggers the existing-location
        // update.
        if (delegate.awaitAppState().hasSavedPlaceId(newLocation.placeId)) {
            delegate.updateExistingLocation(newLocation)
        }

        if (delegate.awaitAppState().hasCurrent()) {
            delegate.anyLocationChangedByUser = true
        } else if (!delegate.awaitAppState().hasViewed()) {
            // Reached only when there is neither a current nor a viewed location, so the new
            // choice becomes current.
            delegate.appStateRepository.update(inspectInfo()) { markLocationCurrent(newLocation, it) }
            delegate.anyLocationChangedByUser = true
        } else {
            delegate.anyLocationChangedByUser = true
        }
    }

    companion object {
        private fun applySelectedLocations(
            delegate: OnboardingLocationsDelegate,
            appState: AppState,
        ): AppState =
            appState.copy(
                selectedLocations = delegate.selectedLocations.toPersistentMap()
            )

        private fun markLocationCurrent(
            location: AppState.Location,
            appState: AppState,
        ): AppState =
            appState.copy(
                current = location
            )
    }
}
