package com.weather.corgikit.ui.impl.onboarding

/**
 * The runtime-derived inputs to the onboarding flow, bundled into a single value.
 *
 * @property isRegistered Whether the user is currently signed in.
 *
 * @property advertisingConsentRequired Whether the ad-consent page is required.
 *
 * @property advertisingTitle Title of the ad-consent page.
 *
 * @property advertisingDescription Description of the ad-consent page.
 *
 * @property hasLocation Whether the user has a saved location.
 *
 * @property hasValuePropSlides Whether there are value-prop slides to show.
 *
 * @property premium Live premium entitlement state.
 *
 * @property hasSeenPremiumUpsell Whether the user has been shown the premium upsell before.
 *
 * @property skipsValueProposition Whether the caller wants value prop and registration skipped.
 */
data class OnboardingInputs(
    val isRegistered: Boolean = false,
    val advertisingConsentRequired: Boolean = false,
    val advertisingTitle: String = "",
    val advertisingDescription: String = "",
    val hasLocation: Boolean = false,
    val hasValuePropSlides: Boolean = true,
    val premium: OnboardingPremiumState = OnboardingPremiumState(),
    val hasSeenPremiumUpsell: Boolean = false,
    val skipsValueProposition: Boolean = false,
)
