/*
 * Requests the current location during onboarding and advances past the screen from either the
 * permission-granted callback or the returned result, never from both in one call. A local flag
 * records an early advance through the callback. A flow-state check drops results that arrive
 * after the user has already moved off EnableLocation.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

private suspend fun OnboardingV2ViewModel.onEnableLocation(
    onUserConfirmedConsent: () -> Unit,
    onCompleteLocationScreen: () -> Unit
) {
    logDebug("onEnableLocation: Starting CurrentLocation flow")
    // This is true only if the callback ran before requestCurrentLocation returned; in that case
    // the call skips the second completeCurrentScreen.
    var advancedViaPermissionCallback = false

    val result =
        requestCurrentLocation(onUserConfirmedConsent) {
            logDebug("onEnableLocation: Permission granted, advancing to next screen immediately")
            advancedViaPermissionCallback = true
            completeCurrentScreen()
            onCompleteLocationScreen()
        }

    if (advancedViaPermissionCallback) {
        logDebug(
            "onEnableLocation: Already advanced via onPermissionGranted, " +
                    "location fetch continues in background"
        )
        return
    }

    val currentState = _flowState.value
    if (currentState !is OnboardingFlowState.InProgress ||
        currentState.currentScreen != OnboardingScreen.EnableLocation
    ) {
        logDebug("onEnableLocation: Flow already advanced past EnableLocation, ignoring stale result")
        return
    }

    if (result) {
        logDebug(
            "onEnableLocation: User confirmed consent (permission may have been denied), " +
                    "advancing to next screen"
        )
        completeCurrentScreen()
        onCompleteLocationScreen()
    } else {
        logDebug("onEnableLocation: User cancelled consent modal, staying on EnableLocation")
    }
}
