/*
 * Stores each viewed location on the view model and, when non-null, prefetches landing pages,
 * signals availability and logs locationSaved only when its place id differs from the last one
 * recorded.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.AppState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class ViewedLocationCollector(
    private val atEntry: Ref.BooleanRef,
    private val viewModel: OnboardingViewModel,
    private val reportedPlaceId: Ref.ObjectRef<String?>,
) : FlowCollector<AppState.Location?> {
    override suspend fun emit(value: AppState.Location?) {
        val isAtEntry = atEntry.element
        atEntry.element = false
        viewModel.viewedLocation = value
        if (value != null) {
            viewModel.effects.prefetchLandingPages()
            viewModel.onLocationAvailable()
            // Recording the place on the entry emission keeps the starting location from being
            // logged as saved.
            if (isAtEntry) reportedPlaceId.element = value.placeId
            if (value.placeId != reportedPlaceId.element) {
                reportedPlaceId.element = value.placeId
                viewModel.analytics.locationSaved(value)
            }
        }
    }
}
