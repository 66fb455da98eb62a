/*
 * Declares the onboarding analytics calls: screen views, module interactions with an optional
 * destination and selections, saved locations with their source, and clearing a source context.
 * Only trackNativeInteraction has a body.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.context.AppState

interface AnalyticsOnboardingLogger {

    fun trackScreenViewed(screen: OnboardingScreen)

    fun trackInteraction(
        moduleId: String,
        interactionElement: String,
        linkCta: String? = null,
        destination: OnboardingScreen? = null,
        userSelection: List<String>? = null
    )

    /**
     * The default body forwards to trackInteraction and reorders the arguments, because this
     * overload takes linkCta last while trackInteraction takes it third; both default the optional
     * arguments to null.
     */
    fun trackNativeInteraction(
        moduleId: String,
        interactionElement: String,
        destination: OnboardingScreen? = null,
        userSelection: List<String>? = null,
        linkCta: String? = null
    ) {
        trackInteraction(
            moduleId,
            interactionElement,
            linkCta,
            destination,
            userSelection
        )
    }

    fun trackLocationSaved(
        location: AppState.Location,
        locationSource: LocationSavedEvent.SavedLocationSource,
        locationNameFilled: String? = null
    )

    fun clearSourceContext()

}
