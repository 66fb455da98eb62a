/*
 * Models the onboarding screen as finished, loading, or showing a step with device-location status
 * and an optional overlay.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep

sealed interface OnboardingUiState {
    data object Finished : OnboardingUiState

    data object Loading : OnboardingUiState

    data class Showing(
        val step: OnboardingStep,
        val deviceLocationOff: Boolean,
        val overlay: OnboardingOverlay? = null,
    ) : OnboardingUiState
}
