/*
 * Holds the onboarding premium upsell screen's strings, an immutable feature list, and callbacks
 * for the call-to-action and dismiss taps.
 */
package com.weather.corgikit.ui.stateless.onboarding

import kotlinx.collections.immutable.ImmutableList

data class OnboardingPremiumUpsellScreenData(
    val headlineRegular: String,
    val headlineBold: String,
    val features: ImmutableList<String>,
    val basicColumnLabel: String,
    val premiumColumnLabel: String,
    val ctaButtonText: String,
    val dismissText: String,
    val disclaimer: String,
    val onTapCta: () -> Unit,
    val onTapDismiss: () -> Unit,
)
