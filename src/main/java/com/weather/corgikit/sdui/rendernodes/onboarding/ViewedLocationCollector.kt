/*
 * Mirrors whether app state holds a viewed location into a flag on the delegate.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import kotlinx.coroutines.flow.collectLatest

internal class ViewedLocationCollector(
    private val delegate: OnboardingLocationsDelegate,
) {
    suspend fun collect() {
        delegate.appStateRepository
            .flow { state -> state.viewedLocation }
            .collectLatest { viewedLocation ->
                delegate.setViewedLocationSet(viewedLocation != null)
            }
    }
}
