/*
 * Turns on location tracking in the analytics repository from any Koin scope.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import org.koin.core.scope.Scope

/**
 * Enables location tracking in the analytics repository.
 *
 * @see updateDeviceLocation
 */
suspend fun Scope.enableLocationTracking() {
    // Resolves the repository from this scope each time before delegating.
    get<AnalyticsRepository>().enableLocationTracking()
}
