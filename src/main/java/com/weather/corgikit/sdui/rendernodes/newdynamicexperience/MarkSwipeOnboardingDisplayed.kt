/*
 * Marks the swipe onboarding as shown. It hides it in view model state first, then persists the
 * flag through the app state repository, so the UI reacts before the stored update completes.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags

/**
 * Leaves every other app state and tooltip field unchanged.
 */
internal fun withSwipeOnboardingDisplayed(state: AppState): AppState =
    state.copy(
        tooltips = state.tooltips.copy(
            hasSwipeOnboardingBeenDisplayed = true,
        ),
    )

internal suspend fun NewDynamicExperienceViewModel.markSwipeOnboardingDisplayed() {
    _showSwipeOnboarding.value = false
    appStateRepository.update(AppStateRepository.Info, ::withSwipeOnboardingDisplayed)
    logger.d("NewDynamicExperienceViewModel", LoggingMetaTags.viewModel) { "Swipe onboarding marked as displayed" }
}
