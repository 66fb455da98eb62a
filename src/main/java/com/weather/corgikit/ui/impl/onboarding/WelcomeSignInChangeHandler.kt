/*
 * Adapts onWelcomeSignInChanged to a three-argument suspend function, passing assignment, state
 * and flag through unchanged with the view model as receiver.
 */
package com.weather.corgikit.ui.impl.onboarding

private class WelcomeSignInChangeHandler(
    private val viewModel: OnboardingViewModel,
) : suspend (WelcomeSignInAssignment, OnboardingUiState, Boolean) -> Unit {
    override suspend fun invoke(assignment: WelcomeSignInAssignment, state: OnboardingUiState, flag: Boolean) {
        with(viewModel) { onWelcomeSignInChanged(assignment, state, flag) }
    }
}
