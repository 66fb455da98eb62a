/*
 * Turns analytics event logging into a suspend function value that forwards each event it is
 * invoked with to the repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.AnalyticEvent
import org.koin.core.scope.Scope

internal class AnalyticsEventLogger(
    private val scope: Scope
): suspend (AnalyticEvent) -> Unit {

    override suspend fun invoke(event: AnalyticEvent) {
        // The repository is looked up from the Koin scope on every call rather than held as a
        // field.
        scope.get<AnalyticsRepository>().logEvent(event)
    }
}
