package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.canPurchaseSubscriptions
import com.weather.corgikit.privacy.Purpose

/**
 * Builds the onboarding inputs from the current AppState.
 */
fun onboardingInputsFrom(
    appState: AppState,
    hasValuePropSlides: Boolean = true,
): OnboardingInputs {
    // The ADVERTISING purpose, if present among the privacy purposes.
    val advertising = appState.privacyPurposes.firstOrNull {
        // Matching is on the permission key string, and only the first matching purpose counts
        // when several share that key.
        it.permission == Purpose.Permission.ADVERTISING_ANDROID.key
    }
    // skipsValueProposition is not passed here, so it keeps its default of false.
    return OnboardingInputs(
        isRegistered = appState.upsxIsRegistered == true,
        // Consent required = the ADVERTISING purpose is present.
        advertisingConsentRequired = advertising != null,
        advertisingTitle = advertising?.title ?: "",
        advertisingDescription = advertising?.description ?: "",
        hasLocation = appState.viewedLocation != null,
        hasValuePropSlides = hasValuePropSlides,
        premium = appState.onboardingPremiumState(),
        hasSeenPremiumUpsell = appState.hasSeenPremiumUpsell,
    )
}

/**
 * Projects the premium subscription fields of AppState into an [OnboardingPremiumState].
 */
fun AppState.onboardingPremiumState(): OnboardingPremiumState =
    OnboardingPremiumState(
        subscriptions = premiumSubscriptions,
        productIds = premiumSubscriptionProductIds,
        canPurchaseSubscriptions = canPurchaseSubscriptions(),
        isResolved = isSubscriptionReady,
    )
