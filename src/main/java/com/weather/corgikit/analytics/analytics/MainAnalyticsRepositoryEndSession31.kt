/*
 * Binds a nullable session and its length in seconds into a suspend action that ends that session
 * on each service it is run against.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.session.model.Session

private fun MainAnalyticsRepository.endSession(
    session: Session?,
    durationSeconds: Long,
): suspend (AnalyticsService) -> Unit = { service ->
    service.endSession(session, durationSeconds)
}
