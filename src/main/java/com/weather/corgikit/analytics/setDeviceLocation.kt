/*
 * Passes the app-state device location to the Koin-resolved analytics repository and returns its
 * result.
 */
package com.weather.corgikit.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.context.AppState
import org.koin.core.scope.Scope

suspend fun Scope.setDeviceLocation(location: AppState.Location) = get<AnalyticsRepository>().setDeviceLocation(location)
