/*
 * Implements PlacesAnalytics by passing each places-page event to the injected AnalyticsLogger.
 * Page views and location views go through logger extension helpers. Search submits and
 * location-prompt taps are built into InteractionEvents by one private helper.
 */
package com.weather.corgikit.ui.impl.places

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.analytics.util.logLocationViewedEvent
import com.weather.corgikit.analytics.util.logNativePageViewedEvent
import com.weather.corgikit.context.AppState

public class MainPlacesAnalytics(
    private val analyticsLogger: AnalyticsLogger,
) : PlacesAnalytics {
    override fun pageViewed() {
        analyticsLogger.logNativePageViewedEvent(PlacesAnalyticsIds.PAGE_ID)
    }

    override fun searchSubmitted() {
        // The element name is a literal here, while the prompt tap's element comes from
        // PlacesAnalyticsIds.
        interaction(InteractionEvent.InteractionType.Submit, "search")
    }

    override fun locationPromptTapped() {
        interaction(
            InteractionEvent.InteractionType.Click,
            PlacesAnalyticsIds.LOCATION_PROMPT_ELEMENT,
        )
    }

    override fun locationViewed(
        location: AppState.Location,
        source: LocationViewedEvent.LocationSource,
    ) {
        analyticsLogger.logLocationViewedEvent(location, source)
    }

    /**
     * Module and page IDs are fixed, so every interaction sent through here is tagged with the
     * places page.
     */
    private fun interaction(
        type: InteractionEvent.InteractionType,
        element: String,
    ) {
        analyticsLogger.logEvent(
            InteractionEvent(
                interactionType = type,
                moduleId = PlacesAnalyticsIds.MODULE_ID,
                interactionElement = element,
                pageId = PlacesAnalyticsIds.PAGE_ID,
            ),
        )
    }
}
