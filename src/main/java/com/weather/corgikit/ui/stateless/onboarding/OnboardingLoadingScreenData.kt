/*
 * Carries the title and message text for an onboarding loading screen.
 */
package com.weather.corgikit.ui.stateless.onboarding

data class OnboardingLoadingScreenData(
    val title: String,
    val message: String
)
