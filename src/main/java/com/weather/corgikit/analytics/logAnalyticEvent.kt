/*
 * Lets any Koin scope log an analytic event through the analytics repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import org.koin.core.scope.Scope

/**
 * Logs the given event through the analytics repository.
 *
 * @see AnalyticsRepository
 */
suspend fun Scope.logAnalyticEvent(event: AnalyticEvent) {
    // The event is passed unchanged to the repository's logEvent, which this function suspends on.
    get<AnalyticsRepository>().logEvent(event)
}
