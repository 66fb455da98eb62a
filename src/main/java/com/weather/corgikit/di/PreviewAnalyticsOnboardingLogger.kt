/*
 * Supplies a single AnalyticsOnboardingLogger object whose four methods all have empty bodies.
 * Screen views, interactions, saved locations and context clears are accepted and dropped without
 * any effect.
 */
package com.weather.corgikit.di

import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState

object PreviewAnalyticsOnboardingLogger : AnalyticsOnboardingLogger {
    override fun trackScreenViewed(screen: OnboardingScreen) {
    }

    override fun trackInteraction(
        moduleId: String,
        interactionElement: String,
        linkCta: String?,
        destination: OnboardingScreen?,
        userSelection: List<String>?
    ) {
    }

    override fun trackLocationSaved(
        location: AppState.Location,
        locationSource: LocationSavedEvent.SavedLocationSource,
        locationNameFilled: String?
    ) {
    }

    /**
     * No source context is ever stored here, so there is nothing for this to reset.
     */
    override fun clearSourceContext() {
    }
}
