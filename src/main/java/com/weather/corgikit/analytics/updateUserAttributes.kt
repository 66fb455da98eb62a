/*
 * Hands a map of user attributes from a Koin scope to the analytics repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import org.koin.core.scope.Scope

/**
 * Updates user-specific attributes in the analytics repository.
 *
 * @see AnalyticsRepository.setUserAttributes
 */
suspend fun Scope.updateUserAttributes(map: Map<String, Any>) {
    // The map is passed through as given; the repository is resolved anew on each call.
    get<AnalyticsRepository>().setUserAttributes(map)
}
