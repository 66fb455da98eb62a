/*
 * Marks the view model as initialized in app state, then navigates to any pending deep link each
 * time onboarding becomes completed or onboarding completion reports it finished.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class CorgiViewModelInit(
    private val model: CorgiViewModel,
) {
    suspend fun run() {
        with(model) {
            appStateRepository().update(inspectInfo()) { it.copy(isViewModelInitialized = true) }

            // Logging runs before drop(1), so the first value is still logged but cannot trigger
            // navigation.
            val isOnboardingCompletedState =
                isOnboardingCompletedState
                    .onEach(OnboardingCompletedLogger(model)::log)
                    .drop(1)

            // Both sources map to Unit, so either one triggers the same navigation.
            merge(
                isOnboardingCompletedState.filter { it }.map { },
                onboardingCompletion().finished,
            ).collect {
                navigateToPendingDeepLink()
            }
        }
    }
}
