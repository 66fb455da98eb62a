package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * The onboarding screens as the analytics events name them; [value] is the name sent.
 */
enum class OnboardingScreen(val value: String) {
    Welcome("welcome"),
    ValueProposition("value-proposition"),
    Location("location"),
    LocationSearch("location-search"),
    LocationPermission("location-permission"),
    EnableLocation("enable-location"),
    AdvertisingConsent("advertising-consent"),
    AdControl("ad-control"),
    PrivacyModal("privacy-modal"),
    Notifications("notifications"),
    EnableNotifications("enable-notifications"),
    AppCustomization("app-customization"),
    PremiumUpsell("premium-upsell"),
    RegistrationProposalCarousel("registration-proposal-carousel"),
    Signup("signup"),
    Confirmation("confirmation"),
}
