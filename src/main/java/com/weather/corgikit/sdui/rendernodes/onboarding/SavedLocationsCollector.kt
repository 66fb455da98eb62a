package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.flow.collectLatest

internal class SavedLocationsCollector(
    private val delegate: OnboardingLocationsDelegate,
) {
    suspend fun collect() {
        delegate.appStateRepository
            .flow { state -> state.savedLocations }
            .collectLatest { savedLocations ->
                // Nothing to do until at least one saved location other than the current one exists.
                if (savedLocations.filter { !it.isCurrent }.isEmpty()) return@collectLatest
                delegate.setSavedLocationsList(savedLocations)
                delegate.addExistingHomeAndWorkLocationToOnboarding(savedLocations)
                // Runs after both updates above, so the list and home/work entries are set before
                // savedLocationsJob is cancelled.
                delegate.savedLocationsJob?.cancel()
            }
    }
}
