/*
 * A no-argument callable that, when run, logs a "dismiss" interaction for the location onboarding
 * screen, closes the bottom sheet, then clears the delegate's searched locations.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.sdui.designlib.globals.Modal

internal class DismissLocationSearchAction(
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val id: String,
    private val bottomSheetModal: Modal,
    private val locationStepDelegate: OnboardingLocationsDelegate,
) : () -> Unit {
    /**
     * The steps run in a fixed order of log, dismiss, then clear, and none uses a result from
     * another.
     */
    override fun invoke() {
        analyticsLogger.trackInteraction(
            id = id,
            action = "dismiss",
            screen = OnboardingScreen.Location,
        )
        bottomSheetModal.dismiss()
        locationStepDelegate.clearSearchedLocations()
    }
}
