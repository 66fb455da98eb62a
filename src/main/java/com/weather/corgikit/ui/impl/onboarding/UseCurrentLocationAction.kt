package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the location permission prompt; once the request resolves while the flow is still on the
 * step that asked, marks the permission as resolved and moves on to the confirmation.
 */
private class UseCurrentLocationAction(
    private val viewModel: OnboardingViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = with(viewModel) {
        // Captured before the suspending prompt to tell whether the flow moved on meanwhile.
        val asked = currentStep()
        val outcome = effects.requestLocationPermission(
            {
                analytics.interaction("continue", OnboardingScreen.LocationPermission)
                analytics.screenViewed(OnboardingScreen.LocationPermission)
            },
            { },
        )
        // Stale or unresolved request: inputs and step stay untouched.
        if (currentStep() != asked || outcome != LocationRequestOutcome.Resolved) return@with
        inputs = inputs.copy(locationPermissionResolved = true)
        // Runs after the input update so replanning sees the resolved permission.
        replanAhead()
        advanceFrom(asked, OnboardingScreen.Confirmation)
    }
}
