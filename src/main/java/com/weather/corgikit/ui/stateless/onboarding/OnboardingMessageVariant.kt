/*
 * Enumerates two onboarding message variants, each with a string key; Consent is the declared
 * default.
 */
package com.weather.corgikit.ui.stateless.onboarding

import com.weather.util.enums.EnumConverter

enum class OnboardingMessageVariant(override val key: String) : EnumConverter<OnboardingMessageVariant> {
    Consent("consent"),
    NoLocation("no-location"),
    ;

    override val default get() = Consent
}
