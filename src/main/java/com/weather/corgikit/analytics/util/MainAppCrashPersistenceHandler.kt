package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.AppCrashEvent
import com.weather.corgikit.analytics.database.PendingAppCrashEvent
import com.weather.corgikit.analytics.database.PendingAppCrashEventDao
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * [AppCrashPersistenceHandler] that uses [PendingAppCrashEventDao] to store and retrieve pending app-crash analytics events.
 */
internal class MainAppCrashPersistenceHandler(
    private val pendingAppCrashEventDao: PendingAppCrashEventDao,
    private val logger: Logger
) : AppCrashPersistenceHandler {

    /**
     * Gets all stored app-crash events that are pending processing. After this method is called, all app-crash events have been deleted.
     * @return [List] of [AppCrashEvent] objects to be processed, or an empty list if there are none or loading failed.
     */
    override suspend fun getAllPendingEventsToProcess(): List<AppCrashEvent> {
        try {
            val pendingEvents = pendingAppCrashEventDao.getAll()

            // Returning early skips clearAll, so an empty table needs no write.
            if (pendingEvents.isEmpty()) {
                logger.i(TAG, LoggingMetaTags.analytics) { "No pending app-crash events to process." }
                return emptyList()
            }

            logger.i(TAG, LoggingMetaTags.analytics) { "Processing ${pendingEvents.size} pending app-crash events." }

            // Fields are copied one-to-one, and null session data passes through unchanged.
            val appCrashEvents = pendingEvents.map { event ->
                AppCrashEvent(
                    message = event.message,
                    sessionId = event.sessionId,
                    sessionStartTime = event.sessionStartTime,
                    experimentJoinList = event.experimentJoinList
                )
            }

            // Clearing runs only after every row is read and mapped. A failure in getAll or in the
            // mapping therefore leaves the rows stored, and the next call retries them.
            pendingAppCrashEventDao.clearAll()
            logger.i(TAG, LoggingMetaTags.analytics) { "Cleared all pending app-crash events from the database." }

            return appCrashEvents
        } catch (e: Exception) {
            // Any failure, including one in clearAll, yields an empty list. Callers cannot tell a
            // failure from having no pending events.
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to process pending app-crash events" }
            return emptyList()
        }
    }

    /**
     * Stores an app-crash event so that it can be processed later.
     * @param message - [String] - The message you wish to log.
     * @param sessionId - Optional [String] - Identifier of the session in which these logs took place.
     * @param sessionStartTime - Optional [Long] - The time at which the session started.
     * @param experimentJoinList - Optional [String] - Experiments that were part of the session about to be logged.
     */
    override suspend fun scheduleAppCrashEvent(
        message: String,
        sessionId: String?,
        sessionStartTime: Long?,
        experimentJoinList: String?
    ) {
        try {
            val newPendingEvent = PendingAppCrashEvent(
                message = message,
                sessionId = sessionId,
                sessionStartTime = sessionStartTime,
                experimentJoinList = experimentJoinList
            )

            pendingAppCrashEventDao.insert(newPendingEvent)

            logger.d(TAG, LoggingMetaTags.analytics) { "Scheduled pending app-crash event" }
        } catch (e: Exception) {
            // A failed insert is only logged. The event is dropped, and the caller gets no error.
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to schedule app-crash event" }
        }
    }

    companion object {
        private const val TAG = "AppCrashPersistence"
    }
}
