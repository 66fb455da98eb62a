/*
 * Lists the onboarding steps, each tied through EnumConverter to a string key naming its module.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.util.enums.EnumConverter

enum class OnboardingStep(override val key: String) : EnumConverter<OnboardingStep> {
    INTEREST_WEATHER("Onboarding Weather Interest Step Module"),
    INTEREST_PERSONAL("Onboarding User Interest Personalization Step Module - Weather"),
    LOCATION("Onboarding Step Locations Module"),
    NOTIFICATION("Onboarding Step Notifications Module"),
    SIGNUP("Onboarding Step Register Module"),
    UNKNOWN("UNKNOWN");

    /**
     * Overridden to UNKNOWN, the only entry whose key is not a module name.
     */
    override val default: OnboardingStep
        get() = UNKNOWN
}
