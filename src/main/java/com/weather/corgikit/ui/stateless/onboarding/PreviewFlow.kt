package com.weather.corgikit.ui.stateless.onboarding

/** Captures the current step plus its next/previous controls in one place for previews. */
internal class PreviewFlow(
    val step: OnboardingStep,
    val next: () -> Unit,
    val previous: () -> Unit,
)
