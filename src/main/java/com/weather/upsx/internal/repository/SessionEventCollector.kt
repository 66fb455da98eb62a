/*
 * Reacts to session lifecycle events for a profile repository: a session end clears its
 * session-scoped data, while a session start is only logged.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.util.android.SessionEventProvider.Event

import kotlinx.coroutines.flow.FlowCollector

internal class SessionEventCollector(
    private val repository: MainProfileRepository
) : FlowCollector<Event> {

    /**
     * Runs once for each event from the upstream flow and suspends until deletion finishes, so
     * later events wait.
     */
    override suspend fun emit(value: Event) {
        when (value) {
            Event.END -> {
                repository.logger.d("MainProfileRepository", LoggingMetaTags.upsx + LoggingMetaTags.lifecycle){
                    "Session end event collected - clearing session-scoped data"
                }
                // Logging comes first, so the end event is recorded even if deletion throws.
                repository.deleteSessionScopedData()
            }
            Event.START -> {
                repository.logger.d("MainProfileRepository", LoggingMetaTags.upsx + LoggingMetaTags.lifecycle) {
                    "Session start event collected"
                }
                // No action needed on session start
            }
        }
    }
}
