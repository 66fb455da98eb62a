/*
 * Reads the pending app crash events from the persistence handler and logs each one through the
 * analytics repository, in the order returned.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.util.AppCrashPersistenceHandler

/**
 * Processes queued app crash events
 */
class PendingAppCrashEventsObserver(

    private val persistenceHandler: AppCrashPersistenceHandler

) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        val events = persistenceHandler.getAllPendingEventsToProcess()
        // An empty list logs nothing, and events reach logEvent unchanged.
        for (event in events) {
            repository.logEvent(event)
        }
    }
}
