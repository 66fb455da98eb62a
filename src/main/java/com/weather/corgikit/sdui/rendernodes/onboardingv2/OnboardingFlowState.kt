package com.weather.corgikit.sdui.rendernodes.onboardingv2

/**
 * Completed keeps only the completed set. Current and remaining screens exist only while the flow
 * is InProgress.
 */
sealed class OnboardingFlowState {
    /** Flow is in progress. */
    data class InProgress(
        /** Current onboarding screen */
        val currentScreen: OnboardingScreen,
        /** Screens that have been completed */
        val completedScreens: Set<OnboardingScreen> = emptySet(),
        /** Remaining available screens to show */
        val remainingScreens: List<OnboardingScreen> = emptyList(),
    ) : OnboardingFlowState()

    /** Flow is fully complete. */
    data class Completed(
        val completedScreens: Set<OnboardingScreen>,
    ) : OnboardingFlowState()
}
