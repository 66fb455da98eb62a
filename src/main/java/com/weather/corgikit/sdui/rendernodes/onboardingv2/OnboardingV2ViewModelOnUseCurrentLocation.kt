/*
 * Runs the current-location step of onboarding: awaits requestCurrentLocation, then reads
 * viewedLocationState, and only when both yield a result reports the location and completes the
 * current screen.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags

/**
 * "Use current location" flow from the location search screen.
 *
 * Delegates the consent modal, permission request, and device-location
 * fetch to [requestCurrentLocation]. On success it advances to the next screen.
 */
internal suspend fun OnboardingV2ViewModel.onUseCurrentLocation(
    onUserConfirmedConsent: () -> Unit,
    onHasViewedLocation: (AppState.Location?) -> Unit,
) {
    logger.d("OnboardingV2ViewModel", LoggingMetaTags.module) {
        "onUseCurrentLocation: Starting CurrentLocation flow"
    }

    // Suspends until the request finishes; the second callback is a no-op here.
    val locationResolved = requestCurrentLocation(
        onUserConfirmedConsent,
        { },
    )

    if (locationResolved) {
        // The location comes from view model state rather than the Boolean result, so it is read
        // only after the request returns.
        val location = viewedLocationState.value

        if (location != null) {
            logger.d("OnboardingV2ViewModel", LoggingMetaTags.module) {
                "onUseCurrentLocation: Location obtained, advancing to next screen"
            }
            // Reports the location before completeCurrentScreen advances the flow.
            onHasViewedLocation(location)
            completeCurrentScreen()
        } else {
            logger.d("OnboardingV2ViewModel", LoggingMetaTags.module) {
                "onUseCurrentLocation: Permission denied or location unavailable, staying on LocationSearch"
            }
        }
    } else {
        logger.d("OnboardingV2ViewModel", LoggingMetaTags.module) {
            "onUseCurrentLocation: User cancelled consent modal, staying on LocationSearch"
        }
    }
}
