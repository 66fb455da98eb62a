/*
 * Declares crash-event persistence: scheduling stores a message with optional session and
 * experiment data, and pending stored events can be fetched.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.AppCrashEvent

interface AppCrashPersistenceHandler {

    suspend fun scheduleAppCrashEvent(
        message: String,
        sessionId: String?,
        sessionStartTime: Long?,
        experimentJoinList: String?
    )

    suspend fun getAllPendingEventsToProcess(): List<AppCrashEvent>

}
