package com.weather.corgikit.ui.impl.places

import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.context.AppState

/**
 * Analytics interface for the places search page.
 *
 * Every method is explicitly named for the event emitted.
 */
public interface PlacesAnalytics {
    public fun pageViewed()
    public fun searchSubmitted()
    /**
     * MainPlacesAnalytics logs this as a Click on LOCATION_PROMPT_ELEMENT.
     */
    public fun locationPromptTapped()
    public fun locationViewed(location: AppState.Location, source: LocationViewedEvent.LocationSource)
}
