package com.weather.corgikit.analytics.context.provider

import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.context.AnalyticsContextProvider

/**
 * [AnalyticsContextProvider] implementation which provides context data pulled
 * from onboarding.
 */
class AnalyticsOnboardingScreenContextProvider : AnalyticsContextProvider {

    /**
     * The last screen that was shown.
     */
    var lastScreenViewed: OnboardingScreen? = null

    /**
     * The current screen navigation step.
     */
    var screenViewedCount = 0

    /**
     * The source module for the current screen.
     */
    var sourceModule: Any? = null

    /**
     * The source element for the current screen.
     */
    var sourceElement: String? = null

    /**
     * Provides a map of onboarding context data to be injected into analytics events.
     *
     * @return A [Map] containing the context data, where keys are "screenViewed",
     * "screenNumber", "sourceModule", "sourceElement", and values are of the corresponding
     * context data type.
     */
    override suspend fun getContextData(): Map<String, Any?> {
        // Values are read when the event is built, so callers must update these fields before
        // logging. A null screen gives a null screenViewed, and screenNumber stays 0 until a
        // caller changes it.
        return mapOf(
            "screenViewed" to lastScreenViewed?.value,
            "screenNumber" to screenViewedCount,
            "sourceModule" to sourceModule,
            "sourceElement" to sourceElement,
        )
    }
}
