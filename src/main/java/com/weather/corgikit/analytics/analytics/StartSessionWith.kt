/*
 * Gives AnalyticsService a suspending extension that starts a session by passing session, location
 * and pressure straight to startSession.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.session.model.Session
import com.weather.sensorkit.location.LocationEvent

internal suspend fun AnalyticsService.startSessionWith(session: Session, location: LocationEvent?, pressure: Float?) {
    // Null location or pressure is forwarded unchanged, with no checks or defaults here.
    startSession(session, location, pressure)
}
