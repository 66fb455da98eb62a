/*
 * Keeps the active analytics session in memory as a StateFlow. save replaces it, clearActive sets
 * it to null, and getActive reads the current value. Nothing is persisted.
 */
package com.weather.corgikit.analytics.session

import com.weather.corgikit.analytics.session.model.Session
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainAnalyticsSessionDataStore : AnalyticsSessionDataStore {

    private val sessionFlow: StateFlow<Session?> = _sessionFlow.asStateFlow()

    override fun getSessionFlow(): StateFlow<Session?> {
        return sessionFlow
    }

    override suspend fun getActive(): Session? {
        return _sessionFlow.value
    }

    override suspend fun save(session: Session) {
        _sessionFlow.value = session
    }

    override suspend fun clearActive() {
        _sessionFlow.value = null
    }

    companion object {
        /**
         * Because this lives in the companion, every instance shares one session and one flow.
         */
        private val _sessionFlow: MutableStateFlow<Session?> = MutableStateFlow(null)
    }
}
