package com.weather.corgikit.sdui.rendernodes.onboarding

/**
 * Resets [UiState] to its defaults, keeping only [UiState.isSocialLoginEnabled], and cancels
 * [OnboardingSequenceViewModel.appStateJob]. The emitted value itself is not used.
 */
internal class SocialLoginStateUpdater(
    private val model: OnboardingSequenceViewModel,
) : suspend (Boolean) -> Unit {

    override suspend operator fun invoke(newValue: Boolean) {
        // Carries the flag over from the current state; every other field is reset to its default.
        model.uiState.value = UiState(isSocialLoginEnabled = model.uiState.value.isSocialLoginEnabled)
        model.appStateJob.cancel()
    }
}
