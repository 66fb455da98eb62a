/*
 * Holds the translation keys and an optional animation resource for one swipe onboarding page.
 */
package com.weather.corgikit.sdui.designlib.tooltip

data class SwipeOnboardingPage(
    val headerKey: String,
    val bodyKey: String,
    val dismissButtonKey: String,
    val animationRes: Int? = null
)
