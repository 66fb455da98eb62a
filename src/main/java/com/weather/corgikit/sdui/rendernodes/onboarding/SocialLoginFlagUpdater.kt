package com.weather.corgikit.sdui.rendernodes.onboarding

/**
 * Stores the latest Google social-login feature flag in the UI state.
 */
internal class SocialLoginFlagUpdater(
    private val model: OnboardingSequenceViewModel,
) : suspend (Boolean) -> Unit {

    override suspend operator fun invoke(newValue: Boolean) {
        // copy keeps all other fields; only the flag is replaced.
        model.uiState.value = model.uiState.value.copy(isSocialLoginEnabled = newValue)
    }
}
