/*
 * Enumerates the onboarding steps, each with a lowercase hyphenated key exposed through
 * EnumConverter.
 */
package com.weather.corgikit.ui.stateless.onboarding

import com.weather.util.enums.EnumConverter

enum class OnboardingStep(override val key: String) : EnumConverter<OnboardingStep> {
    Welcome("welcome"),
    ValueProposition("value-proposition"),
    EnableLocation("enable-location"),
    EnableNotifications("enable-notifications"),
    PremiumUpsell("premium-upsell"),
    AdvertisingConsent("advertising-consent"),
    AppCustomization("app-customization"),
    LocationSearch("location-search");

    /**
     * Welcome is the step reported as the EnumConverter default.
     */
    override val default: OnboardingStep
        get() = Welcome
}
