package com.weather.corgikit.ui.stateless.onboarding

/**
 * Data model describing the content of an Onboarding Message screen.
 *
 * @property title               Heading text.
 * @property description         Body text.
 * @property primaryButtonText   Label for the primary button.
 * @property onTapPrimary        Callback invoked when the user taps the primary button.
 * @property secondaryButtonText Label for the secondary button, or `null`.
 * @property onTapSecondary      Callback invoked when the user taps the secondary button, or `null`.
 * @property icon                Optional drawable resource id for an icon, or `null`.
 * @property variant             Which onboarding message this content corresponds to.
 */
data class OnboardingMessageScreenData(
    val title: String,
    val description: String,
    val primaryButtonText: String,
    val onTapPrimary: () -> Unit,
    val secondaryButtonText: String? = null,
    val onTapSecondary: (() -> Unit)? = null,
    val icon: Int? = null,
    val variant: OnboardingMessageVariant = OnboardingMessageVariant.Consent,
)
