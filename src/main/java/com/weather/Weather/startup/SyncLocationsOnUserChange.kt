/*
 * Reacts to a session change event by logging it, then updating or syncing saved locations
 * according to the event type.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.upsx.model.UserChangedEvent

private suspend fun MainProfileSyncInitJob.syncLocationsOnUserChange(event: UserChangedEvent) {
    val metaTags = LoggingMetaTags.upsxNonPI
    // The message string is built only when some adapter accepts the debug entry.
    if (logger.adapters.any { it.filter.d("StartupJob", metaTags) }) {
        val message = "sync locations, userChangeEvent=$event"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("StartupJob", metaTags)) {
                adapter.d("StartupJob", metaTags.distinct(), message)
            }
        }
    }

    // determines what to do based on the type of change in the session
    when (event) {
        is UserChangedEvent.Registered -> {
            // A new registration only updates the saved location; no sync or credential clearing
            // happens.
            updateSavedLocationAfterRegistration()
        }
        is UserChangedEvent.LoggedIn, is UserChangedEvent.LoggedOut -> {
            // Login and logout both sync locations with the event, then clear Google credentials,
            // in that order.
            syncLocations(event)
            clearGoogleCredentials()
        }
        else -> {
            // do nothing
        }
    }
}
