package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.ui.stateless.onboarding.OnboardingStep

/**
 * Timeout in milliseconds for the paywall to arrive.
 */
internal const val PAYWALL_ARRIVAL_TIMEOUT_MS = 500L

/** Maps an [OnboardingStep] to its corresponding [OnboardingScreen] for analytics instrumentation. */
internal val OnboardingStep.analyticsScreen: OnboardingScreen
	get() = when (this) {
		// No else branch, so a new OnboardingStep will not compile until mapped here.
		OnboardingStep.Welcome -> OnboardingScreen.Welcome
		// The value-proposition step is reported to analytics as the registration proposal
		// carousel.
		OnboardingStep.ValueProposition -> OnboardingScreen.RegistrationProposalCarousel
		OnboardingStep.EnableLocation -> OnboardingScreen.EnableLocation
		OnboardingStep.EnableNotifications -> OnboardingScreen.Notifications
		OnboardingStep.PremiumUpsell -> OnboardingScreen.PremiumUpsell
		OnboardingStep.AdvertisingConsent -> OnboardingScreen.AdvertisingConsent
		OnboardingStep.AppCustomization -> OnboardingScreen.AppCustomization
		OnboardingStep.LocationSearch -> OnboardingScreen.LocationSearch
	}
