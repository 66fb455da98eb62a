package com.weather.corgikit.analytics.session

import com.weather.corgikit.analytics.session.model.Session
import kotlinx.coroutines.flow.StateFlow

/**
 * [Session] store.
 *
 * Note: The storage implementation does not have logic to determine if a new session should be started.
 */
interface AnalyticsSessionDataStore {

    fun getSessionFlow(): StateFlow<Session?>

    /**
     * Null means no session is stored; the caller decides whether to start one.
     */
    suspend fun getActive(): Session?

    suspend fun save(session: Session)

    suspend fun clearActive()
}
