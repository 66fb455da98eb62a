/*
 * Holds an onboarding page's image resource name, title and subtitle.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

internal data class OnboardingPageData(
    val imageResource: String,
    val title: String,
    val subtitle: String,
)
