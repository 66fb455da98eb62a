/*
 * Holds one onboarding step screen's label, image id, texts and primary button callback. The
 * secondary button text and callback are optional, and the layout defaults to Standard.
 */
package com.weather.corgikit.ui.stateless.onboarding

data class OnboardingStepScreenData(
    val stepLabel: String,
    val image: Int,
    val title: String,
    val subtitle: String,
    val primaryButtonText: String,
    val onTapPrimary: () -> Unit,
    val secondaryButtonText: String? = null,
    val onTapSecondary: (() -> Unit)? = null,
    val layout: OnboardingStepLayout = OnboardingStepLayout.Standard,
)
