/*
 * Asks the current location use case for a location with forceUserRequest set, and turns its
 * result into an advance decision.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase

internal class LocationAdvanceRequest(
    private val currentLocationUseCase: CurrentLocationUseCase?,
) {
    suspend operator fun invoke(
        onLocationRequested: () -> Unit,
        onLocationSkipped: () -> Unit,
    ): Boolean {
        val cluc = currentLocationUseCase
        // With no use case, the skip callback runs and the result is true without any request.
        if (cluc == null) {
            onLocationSkipped()
            return true
        } else {
            val result =
                cluc(
                    true,
                    true,
                    false,
                    forceUserRequest = true,
                    onLocationRequested = onLocationRequested,
                    onLocationSkipped = onLocationSkipped,
                )
            // The view model's companion decides from the result whether to advance.
            return OnboardingV2ViewModel.shouldAdvanceAfterLocationRequest(result)
        }
    }
}
