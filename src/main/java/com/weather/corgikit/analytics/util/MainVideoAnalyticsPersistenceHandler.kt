/*
 * Stores video-ended analytics events in a table through the DAO so they outlive the current
 * session, and later rebuilds them as events whose exit reason is AppClose.
 * scheduleVideoEndedEvent flattens an event into a PendingVideoEndedEvent row, and
 * unscheduleVideoEndedEvent deletes by video id. getAllPendingEventsToProcess reads every row,
 * converts the rows back, and then empties the table. The write and read paths mirror each other:
 * a null orientation is stored as an empty string, and durations are stored as whole milliseconds.
 * Every method catches and logs exceptions instead of rethrowing them, so callers never see a
 * failure.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.analytics.model.VideoEndedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoEndedExitReason
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoPlayMethod
import com.weather.corgikit.analytics.analytics.model.wrappers.VideoProgress
import com.weather.corgikit.analytics.database.PendingVideoEndedEvent
import com.weather.corgikit.analytics.database.PendingVideoEndedEventDao
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implementation of [VideoAnalyticsPersistenceHandler] that stores pending video ended events
 * through a DAO and logs the persistence operations.
 *
 * @property pendingVideoEndedEventDao The Data Access Object for database operations.
 * @property logger The logger for observability of persistence operations.
 */
public class MainVideoAnalyticsPersistenceHandler(
    private val pendingVideoEndedEventDao: PendingVideoEndedEventDao,
    private val logger: Logger,
) : VideoAnalyticsPersistenceHandler {

    /**
     * Drains the table. Events are collected first and returned only after clearAll succeeds. If
     * any conversion or the clear throws, the catch logs it and the method returns an empty list,
     * and the rows stay stored for a later call.
     */
    override suspend fun getAllPendingEventsToProcess(): List<VideoEndedEvent> {
        val eventsToLog = mutableListOf<VideoEndedEvent>()
        try {
            val pendingEvents = pendingVideoEndedEventDao.getAll()
            if (pendingEvents.isEmpty()) {
                logger.i(TAG, LoggingMetaTags.analytics) { "No pending video analytics events to process." }
                return emptyList()
            }

            logger.i(TAG, LoggingMetaTags.analytics) { "Processing ${pendingEvents.size} pending video analytics events." }

            pendingEvents.forEach { pending ->
                val event = VideoEndedEvent(
                    contentId = pending.videoId,
                    orientation = pending.orientation.ifEmpty { null },
                    playMethod = VideoPlayMethod.entries.firstOrNull {
                        // Matching ignores case, so a stored "AUTO" and a key "auto" would match.
                        // A null or unknown stored value matches no entry and falls back to the
                        // default exposed through the first entry's EnumConverter.
                        it.key.lowercase(Locale.ROOT) == pending.playMethod?.lowercase(Locale.ROOT)
                    } ?: (VideoPlayMethod.entries.first() as EnumConverter<VideoPlayMethod>).default,
                    exitReason = VideoEndedExitReason.AppClose,
                    adProgress = if (pending.adProgressWatchedMillis != null && pending.adProgressTotalMillis != null) {
                        // Ad progress is rebuilt only when both the watched and total columns are
                        // non-null. If either one is missing, adProgress becomes null.
                        VideoProgress(
                            watched = pending.adProgressWatchedMillis.toDuration(DurationUnit.MILLISECONDS),
                            total = pending.adProgressTotalMillis.toDuration(DurationUnit.MILLISECONDS),
                        )
                    } else {
                        null
                    },
                    contentProgress = VideoProgress(
                        watched = pending.contentProgressWatchedMillis.toDuration(DurationUnit.MILLISECONDS),
                        total = pending.contentProgressTotalMillis.toDuration(DurationUnit.MILLISECONDS),
                    ),
                    rewound = pending.rewound,
                    sessionId = pending.sessionId,
                    videoProvider = pending.videoProvider,
                )
                eventsToLog.add(event)
                logger.i(TAG, LoggingMetaTags.analytics) { "Logged pending VideoEndedEvent for contentId: ${pending.videoId}" }
            }

            // Clear the table after processing all events
            pendingVideoEndedEventDao.clearAll()
            // The whole table is cleared, not only the rows that were read.
            logger.i(TAG, LoggingMetaTags.analytics) { "Cleared all pending video events from the database." }
            return eventsToLog
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to process pending video events" }
        }
        return emptyList()
    }

    /**
     * Any DAO failure is logged and swallowed, so the event is simply not stored and the caller is
     * not told.
     */
    override suspend fun scheduleVideoEndedEvent(event: VideoEndedEvent) {
        try {
            // Durations are truncated to whole milliseconds. For example, 90.5 s is stored as
            // 90500 and read back as 90.5 s, while 1.9 ms is stored as 1. A null orientation is
            // written as "", which the reader turns back into null with ifEmpty.
            val pending = PendingVideoEndedEvent(
                videoId = event.contentId,
                orientation = event.orientation ?: "",
                playMethod = event.playMethod.key,
                adProgressWatchedMillis = event.adProgress?.watched?.inWholeMilliseconds,
                adProgressTotalMillis = event.adProgress?.total?.inWholeMilliseconds,
                contentProgressWatchedMillis = event.contentProgress.watched.inWholeMilliseconds,
                contentProgressTotalMillis = event.contentProgress.total.inWholeMilliseconds,
                rewound = event.rewound,
                sessionId = event.sessionId,
                videoProvider = event.videoProvider,
            )
            pendingVideoEndedEventDao.insert(pending)
            logger.d(TAG, LoggingMetaTags.analytics) { "Scheduled pending VideoEndedEvent for contentId: ${event.contentId}" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to schedule VideoEndedEvent" }
        }
    }

    /**
     * Removes the pending row for this video id, so that it is not replayed later as an AppClose
     * exit. Failures are logged only.
     */
    override suspend fun unscheduleVideoEndedEvent(videoId: String) {
        try {
            pendingVideoEndedEventDao.delete(videoId)
            logger.d(TAG, LoggingMetaTags.analytics) { "Unscheduled pending VideoEndedEvent for videoId: $videoId" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e) { "Failed to unschedule VideoEndedEvent for videoId: $videoId" }
        }
    }

    public companion object {
        /**
         * Shared log tag for every message from this handler.
         */
        private const val TAG = "VideoAnalyticsPersistence"
    }
}
