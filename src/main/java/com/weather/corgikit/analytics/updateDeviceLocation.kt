/*
 * Sends the device location from a Koin scope to the analytics repository.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.AppState
import org.koin.core.scope.Scope

/**
 * Passes the device location to the analytics repository.
 *
 * @see enableLocationTracking
 */
suspend fun Scope.updateDeviceLocation(location: AppState.Location) {
    // Only forwards the location; whether it is used is left to the repository.
    get<AnalyticsRepository>().setDeviceLocation(location)
}
