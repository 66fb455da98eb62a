/*
 * Holds the analytics identifiers for the onboarding module and its pages.
 */
package com.weather.corgikit.ui.impl.onboarding

object OnboardingAnalyticsIds {
    const val MODULE_ID = "welcome"
    const val PAGE_ID = "welcome"
    const val SUBSCRIPTION_HELP_PAGE_ID = "have-subscription-plan"
}
