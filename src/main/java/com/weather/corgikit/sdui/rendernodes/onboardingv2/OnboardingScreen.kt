/*
 * Sealed hierarchy of eight singleton objects naming the onboarding screens, so a `when` over them
 * can cover every screen without an else branch.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

sealed class OnboardingScreen {
    object Welcome : OnboardingScreen()
    object ValueProposition : OnboardingScreen()
    object LocationSearch : OnboardingScreen()
    object EnableLocation : OnboardingScreen()
    object AdvertisingConsent : OnboardingScreen()
    object EnableNotifications : OnboardingScreen()
    object AppCustomization : OnboardingScreen()
    object PremiumUpsell : OnboardingScreen()
}
