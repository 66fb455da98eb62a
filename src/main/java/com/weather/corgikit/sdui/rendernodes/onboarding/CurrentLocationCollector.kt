/*
 * Keeps the delegate's current-location state matched to the app's current location and permission
 * level.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class CurrentLocationCollector(
    private val delegate: OnboardingLocationsDelegate,
) {
    suspend fun collect() {
        // Emits only after both streams produce a value, then on every later change.
        combine(
            delegate.appStateRepository.flow { state -> state.currentLocation },
            delegate.permissionLevelReader.stream,
            delegate::updateCurrentLocationState,
        ).collect()
    }
}
