/*
 * Logs a dismiss interaction for the location onboarding screen, then closes the locations bottom
 * sheet and clears the searched locations, all as one no-argument callback.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.sdui.designlib.globals.Modal

/**
 * Dismiss locations sheet action
 *
 * @property bottomSheetModal
 * @property locationStepDelegate
 */
class DismissLocationsSheetAction(
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val _id: String,
    private val bottomSheetModal: Modal,
    private val locationStepDelegate: OnboardingLocationsDelegate
) : () -> Unit {

    /**
     * Remove the searched locations when the sheet is closed
     *
     */
    override fun invoke() {
        // The event is sent with this instance's id and the fixed action name dismiss.
        analyticsLogger.trackInteraction(
            _id,
            "dismiss",
            screen = OnboardingScreen.Location
        )
        bottomSheetModal.dismiss()
        // Results are cleared after dismissing, in the same order DeleteLocationAction uses.
        locationStepDelegate.clearSearchedLocations()
    }
}
