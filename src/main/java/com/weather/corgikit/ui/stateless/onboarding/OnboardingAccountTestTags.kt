/*
 * Holds the test tag strings for one onboarding account page's elements.
 */
package com.weather.corgikit.ui.stateless.onboarding

internal data class OnboardingAccountTestTags(
    val page: String,
    val title: String,
    val submitButton: String,
    val alternateAction: String
)
