package com.weather.corgikit.ui.stateless.onboarding

/**
 * Bag of semantic test tags for the elements of an Onboarding Message screen.
 */
internal data class OnboardingMessageTestTags(
    val page: String,
    val icon: String,
    val title: String,
    val description: String,
    val primaryButton: String,
    val secondaryButton: String,
)
