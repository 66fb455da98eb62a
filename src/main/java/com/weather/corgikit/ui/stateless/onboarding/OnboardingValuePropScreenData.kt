/*
 * Bundles the slides, button labels, back-button description and tap callbacks for an onboarding
 * screen; secondaryButtonText and slidePosition default to null, onTapSecondary to a no-op and
 * autoAdvance to true.
 */
package com.weather.corgikit.ui.stateless.onboarding

import kotlinx.collections.immutable.ImmutableList

data class OnboardingValuePropScreenData(
    val slides: ImmutableList<OnboardingValuePropSlide>,
    val primaryButtonText: String,
    val onTapPrimary: () -> Unit,
    val backContentDescription: String,
    val onTapBack: () -> Unit,
    val secondaryButtonText: String? = null,
    val onTapSecondary: () -> Unit = {},
    val autoAdvance: Boolean = true,
    val slidePosition: ((Int, Int) -> String)? = null,
)
