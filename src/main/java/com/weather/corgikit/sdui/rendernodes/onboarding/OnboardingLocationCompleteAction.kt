/*
 * Finishes the onboarding location step. When the location permission purpose still needs a
 * consent screen, it logs the continue tap and the privacy modal view, then shows a consent modal
 * whose continue callback fetches the location. Otherwise it fetches the location directly. Both
 * paths end in the delegate's getCurrentLocationAndGotoNextScreen with the same id.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.sdui.designlib.globals.Modal
import kotlinx.coroutines.launch

private class OnboardingLocationCompleteAction(
    private val delegate: OnboardingLocationsDelegate,
    private val id: String,
    private val modal: Modal,
) {
    suspend operator fun invoke() {
        val consentPurpose = Purpose.Permission.LOCATION
        with(delegate.privacyScreenRepository) {
            if (isConsentScreenRequired(consentPurpose)) {
                // The tap is attributed to the privacy modal screen and logged before the screen
                // view, using this page's id.
                delegate.analyticsLogger.trackInteraction(
                    pageId = id,
                    action = "continue",
                    fromScreen = OnboardingScreen.PrivacyModal,
                )
                delegate.analyticsLogger.trackScreenViewed(OnboardingScreen.PrivacyModal)

                consentModal(
                    modal,
                    consentPurpose,
                    isFromSettings = false,
                    onContinue = { launchConsentContinuation(delegate, id) },
                )
            } else {
                delegate.getCurrentLocationAndGotoNextScreen(id)
            }
        }
    }

    companion object {
        fun launchConsentContinuation(
            delegate: OnboardingLocationsDelegate,
            id: String,
        ) {
            // onContinue is a plain callback, so the suspending navigation is launched in the
            // delegate's coroutine scope instead of the caller's coroutine.
            delegate.coroutineScope.launch {
                delegate.getCurrentLocationAndGotoNextScreen(id)
            }
        }
    }
}
